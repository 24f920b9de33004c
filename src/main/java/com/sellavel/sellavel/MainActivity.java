/*
 * Builds the screen from the bundled stories. It reads the whole of assets/news.json as one JSON
 * array and turns each object into a Model, in array order. It then hands that list, with this
 * activity, to the pager's adapter.
 */
package com.sellavel.sellavel;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.my_toolbar));

        // The stories, in page order, ship with the app in assets/news.json.
        List<Model> models = new ArrayList<>();
        try {
            // The \A delimiter matches only at the start of input, so next() returns the entire
            // file as a single token.
            JSONArray stories = new JSONArray(new Scanner(getAssets().open("news.json"), "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < stories.length(); i++) {
                JSONObject story = stories.getJSONObject(i);
                // Every story needs all five keys; getString throws JSONException when one is
                // missing.
                models.add(new Model(story.getString("ttl"), story.getString("desc"), story.getString("img"),
                        story.getString("src"), story.getString("lnk")));
            }
        } catch (IOException | JSONException e) {
            // A missing asset or malformed JSON ends creation with an unchecked exception instead
            // of leaving an empty pager.
            throw new RuntimeException(e);
        }

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new VerticlePagerAdapter(this, this, models));
    }
}
