/*
 * Takes a link from the launching intent, normalises it, hands it to LinkRouter.openRedditUrl and
 * finishes at once. The url is the intent data when present, otherwise the "url" extra or an empty
 * string. For hierarchical URIs with both a scheme and an authority, only those two parts are
 * lowercased; path, query and fragment keep their case.
 */
package com.lornebex.reddit.dash.content;

import android.net.Uri;
import android.os.Bundle;

public class IntentFilterActivity extends android.support.v7.a.w {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url;

        Uri data = getIntent().getData();
        if (data == null) {
            url = getIntent().getExtras().getString("url", "");
        } else {
            url = data.toString();
        }
        Uri parsed = Uri.parse(url);
        if (parsed.isHierarchical() && parsed.getScheme() != null && parsed.getEncodedAuthority() != null) {
            url = parsed.buildUpon()
                    .scheme(parsed.getScheme().toLowerCase())
                    .encodedAuthority(parsed.getEncodedAuthority().toLowerCase())
                    .build().toString();
        }

        // Handle the Uri
        e.a.a_2.a("Opening reddit URL: %s", url);
        LinkRouter.openRedditUrl(this, url);
        finish();
    }
}
