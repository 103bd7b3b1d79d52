/*
 * Supplies time-zone rules to the ThreeTen backport by reading a bundled TZDB asset when the
 * library first needs them.
 */
package app.tzdata;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

// Loads the TZDB zone rules from an asset file and registers them as the provider.
final class AssetZoneRulesInitializer extends ZoneRulesInitializer {

    private final Context context;
    private final String assetName;

    AssetZoneRulesInitializer(Context context, String assetName) {this.context = context;this.assetName = assetName;}

    @Override protected void initializeProviders() {
        InputStream inputStream = null;
        TzdbZoneRulesProvider tzdbZoneRulesProvider;
        try {
            inputStream = context.getAssets().open(assetName);
            // The provider reads the whole stream in its constructor, so closing it in finally is
            // fine.
            tzdbZoneRulesProvider = new TzdbZoneRulesProvider(inputStream);
        } catch(IOException ex) {
            // The override cannot throw IOException, so a missing asset surfaces as an unchecked
            // failure.
            throw new IllegalStateException(assetName + " missing from assets", ex);
        } finally {
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch(IOException ignored) {
                }
            }
        }
        // registerProvider throws if any region id is already registered, so this may run only
        // once per process.
        ZoneRulesProvider.registerProvider(tzdbZoneRulesProvider);
    }
}
