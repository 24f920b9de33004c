package com.sellavel.sellavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GotoActivity {

    // Opens a story's article: the apps that can view the link are offered under the story's source.
    public static void gotoWeb(Context context, Activity activity, String src, String lnk) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(lnk)), src));
    }
}
