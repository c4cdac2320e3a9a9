/*
 * Loads time-zone rules for the ThreeTenBP library from an app asset. When the library asks for
 * providers, initializeProviders opens the named asset, parses it into a TzdbZoneRulesProvider,
 * closes the stream and then registers the provider. A missing or unreadable asset becomes an
 * IllegalStateException that names the asset, and in that case nothing is registered.
 */
package app.tzdata;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class AssetZoneRulesLoader extends ZoneRulesInitializer {

    private final Context context;
    private final String assetName;

    public AssetZoneRulesLoader(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    protected void initializeProviders() {
        TzdbZoneRulesProvider rules;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetName);
            rules = new TzdbZoneRulesProvider(inputStream);
        } catch (IOException e) {
            throw new IllegalStateException(assetName + " missing from assets", e);
        } finally {
            if (inputStream != null) {
                try {
                    // Close errors are swallowed, so they never replace the parsed rules or the
                    // exception already on its way out.
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        ZoneRulesProvider.registerProvider(rules);
    }
}
