/*
 * Resolves content icons, first from packaged drawable resources and then from files kept in an
 * AEMIcon folder under the app's private files directory. getIconPath is the one place that builds
 * the on-disk location, so saveIcon writes and loadLocalIcon reads the same path for a given file
 * name. A saved file is decoded only when no drawable matches the name. Lookup failures are logged
 * and end in a null result instead of an exception.
 */
package app.datasource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.rx.download.ResponseFileWriter;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AemIconLoader {


    /**
     * Supplies the files directory, the resources and the package name for every lookup.
     */
    private final Context context;

    public AemIconLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Creates the AEMIcon folder if needed and makes it readable and traversable by all users,
     * then returns filesDir + "/AEMIcon/" + fileName; for example, "logo.png" gives
     * ".../files/AEMIcon/logo.png". The file itself need not exist.
     */
    public final String getIconPath(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        File file = new File(this.context.getFilesDir(), "AEMIcon");
        if (!file.exists()) {
            file.mkdirs();
        }
        file.setReadable(true, false);
        file.setExecutable(true, false);
        StringBuilder sb = new StringBuilder();
        File filesDir = this.context.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "context.filesDir");
        sb.append(filesDir.getAbsolutePath());
        sb.append("/AEMIcon/");
        sb.append(fileName);
        return sb.toString();
    }

    public final Drawable loadLocalIcon(String fileName) {
        int identifier;
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Only the last extension is dropped, so "badge.v2.png" becomes "badge.v2", and a name
        // with no dot is used whole.
        String resourceName = StringsKt.substringBeforeLast(fileName, ".", fileName);
        // getIdentifier yields 0 when no drawable has that name, which makes the next call throw
        // NotFoundException; that exception is caught and logged, and drawable stays null.
        identifier = this.context.getResources().getIdentifier(resourceName, "drawable", this.context.getPackageName());
        Drawable drawable = null;
        try {
            drawable = ContextCompat.getDrawable(this.context, identifier);
        } catch (Resources.NotFoundException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("AEMContentUtils.class getAEMIconLocal(): ContextCompat.getDrawable(context, ");
            sb.append(identifier);
            sb.append(") threw ResourceNotFound exception. ResourceName=");
            sb.append(resourceName);
            sb.append(" Exception=");
            sb.append(e);
            Logger.debug("care", sb.toString());
        }
        if (drawable != null) {
            return drawable;
        }
        // Fall back to an icon previously saved in the files directory
        try {
            File file = new File(getIconPath(fileName));
            FileInputStream fileInputStream = null;
            Drawable createFromStream = null;
            try {
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("AEMContentUtils.class getAEMIconLocal() iconFile.exists: ");
                    sb.append(file.exists());
                    Logger.debug("care", sb.toString());
                    // A missing file throws here and is caught and logged just below, so the
                    // method returns null.
                    fileInputStream = new FileInputStream(file);
                    createFromStream = Drawable.createFromStream(fileInputStream, fileName);
                } catch (Exception e) {
                    Logger.debug("care", "AEMContentUtils.class getAEMIconLocal() return null");
                }
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                throw th;
            }
            // The stream is closed on both paths, and an IOException from closing also makes the
            // method return null.
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            return createFromStream;
        } catch (IOException unused) {
            return null;
        }
    }


    /**
     * Writes the body to the same path that loadLocalIcon falls back to, so a later load finds the
     * file when no drawable matches.
     */
    public final void saveIcon(ResponseBody responseBody, String fileName) {
        Intrinsics.checkNotNullParameter(responseBody, "responseBody");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        ResponseFileWriter.instance.writeResponseToFile(responseBody, getIconPath(fileName));
    }
}
