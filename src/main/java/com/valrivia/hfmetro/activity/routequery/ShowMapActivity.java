/*
 * Reads the title, text, content and gps extras from the launching intent into a titled layout. On
 * a tap it builds a geo: URI that queries the gps string labelled with text, and hands it to
 * whichever app handles ACTION_VIEW.
 */
package com.valrivia.hfmetro.activity.routequery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.AActivity;

/**
 * A station exit: its name, its description, and a button that shows its place ("gps") in the
 * phone's map app, labelled with "text" (e.g. "X地铁站A口").
 */
public class ShowMapActivity extends AActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, since getExtras() returns null for an intent
        // without any.
        final Bundle extras = getIntent().getExtras();
        setContentLayout2Title(R.layout.activity_show_map, extras.getString("title"), 1, "");
        ((TextView) findViewById(R.id.tv_text)).setText(extras.getString("text"));
        ((TextView) findViewById(R.id.tv_content)).setText(extras.getString("content"));
        findViewById(R.id.tv_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centre 0,0 with a q query lets the map app search for the point; e.g. gps
                // "31.8,117.2" and text "A" encode to q=31.8%2C117.2(A), because Uri.encode leaves
                // parentheses as they are.
                Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(extras.getString("gps") + "(" + extras.getString("text") + ")"));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // Thrown when no installed app handles geo: URIs; a toast is shown and the
                    // screen stays open.
                    showToast("没有可用的地图应用");
                }
            }
        });
    }
}
