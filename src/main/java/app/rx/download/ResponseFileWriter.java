/*
 * Copies a response body into the file at the given path and reports the outcome as a boolean
 * instead of throwing. The nested try blocks close both streams whatever happens, adding a close
 * failure as suppressed to an earlier one.
 */
package app.rx.download;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class ResponseFileWriter {
  public static final ResponseFileWriter instance = new ResponseFileWriter();

  private ResponseFileWriter() {
  }

  public final boolean writeResponseToFile(ResponseBody response, String filePath) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filePath, "filePath");
    try {
      File file = new File(filePath);
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      Throwable outputFailure = null;
      try {
        InputStream inputStream = response.byteStream();
        Throwable inputFailure = null;
        try {
          // Copies 4096-byte chunks until read returns -1, writing only the bytes read, so a last
          // chunk of 100 bytes writes exactly 100.
          byte[] buffer = new byte[4096];
          while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
              break;
            }
            fileOutputStream.write(buffer, 0, read);
          }
        } catch (Throwable th) {
          inputFailure = th;
          throw th;
        } finally {
          kotlin.io.CloseableKt.closeFinally(inputStream, inputFailure);
        }
      } catch (Throwable th) {
        outputFailure = th;
        throw th;
      } finally {
        kotlin.io.CloseableKt.closeFinally(fileOutputStream, outputFailure);
      }
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }
}
