/*
 * Supplies the pages of a ViewPager from a list of Model items. Each page inflates one layout and
 * fills in its title, description and image, and a tap on its link calls GotoActivity.gotoWeb.
 * Tapping a page toggles the activity's bottom navigation bar and toolbar together, and each page
 * creation also schedules both bars to hide after 4000 ms. Every hide and show call looks the bars
 * up by id on the held Activity, so that activity's layout must contain R.id.navigation and
 * R.id.my_toolbar. Hiding slides a bar off its edge and then sets it GONE; showing sets it VISIBLE
 * and then slides it back to translation 0.
 */
package com.sellavel.sellavel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class VerticlePagerAdapter extends PagerAdapter {
    /**
     * Both typefaces are loaded once in the constructor and shared by every page: ramabdra for the
     * title and mallana for the description.
     */
    Typeface mallana,ramabdra;

    private List<Model> models;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private final Activity mActivity;

    /**
     * The context loads the fonts, the inflater and the Glide requests. The activity is where the
     * bars are looked up, and it is passed to gotoWeb. The list is stored, not copied, so getCount
     * follows its current size.
     */
    public VerticlePagerAdapter(Context context,Activity activity, List<Model> models) {
        mallana = Typeface.createFromAsset(context.getAssets(),
                "fonts/Mallanna-Regular.ttf");
        ramabdra = Typeface.createFromAsset(context.getAssets(),
                "fonts/Ramabhadra-Regular.ttf");
        this.models = models;
        this.mContext = context;
        this.mActivity = activity;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its inflated root view, so both arguments are the same
        // instance. The cast assumes that content_main's root is a LinearLayout, which destroyItem
        // also assumes.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        // Returning the view makes it the page's key object.
        View itemView = mLayoutInflater.inflate(R.layout.content_main, container, false);

        final TextView textView = itemView.findViewById(R.id.textView);
        textView.setTypeface(ramabdra);
        final TextView desc = itemView.findViewById(R.id.tv_desc);
        desc.setTypeface(mallana);

        final ImageView imageView = itemView.findViewById(R.id.imageView);
        TextView Link = itemView.findViewById(R.id.Link);



        Link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the model at the captured position when the link is tapped, not
                // when the page was built.
                Model model =  models.get(position);
                GotoActivity.gotoWeb(mContext,mActivity,model.getSrc(),model.getLnk());
            }
        });

        // Any tap on the page that no child consumes toggles both bars.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleNavigation();
            }
        });

        // Auto-hide the navigation and toolbar a few seconds after the page is created
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               // Every instantiated page posts its own delay, so pages the pager creates while
               // swiping each hide the bars again 4 s later. A hide call does nothing if its bar
               // is already hidden.
               hideNavigation();
                hideToolbar();
            }
        },4000);


        // Both branches set the same fields in the same way, so even and odd positions look alike.
        if (position%2==0){
            Model model =  models.get(position);
            textView.setText(model.getTtl());
            desc.setText(model.getDesc());
            Glide.with(mContext).load(model.getImg()).into(imageView);

        }else {

            Model model =  models.get(position);
            textView.setText(model.getTtl());
            desc.setText(model.getDesc());
            Glide.with(mContext).load(model.getImg()).into(imageView);
        }

        container.addView(itemView);

        return itemView;
    }


    public void toggleNavigation(){

        final BottomNavigationView navigation = mActivity.findViewById(R.id.navigation);
        final Toolbar toolbar = mActivity.findViewById(R.id.my_toolbar);
        // Both bars must be shown for a tap to hide them. If only one is visible, both show calls
        // run, and each one skips a bar that is already shown.
        if (navigation.isShown() && toolbar.isShown()){
            hideNavigation();
            hideToolbar();

        }else {
            showNavigation();
            showToolbar();
        }
    }
    public void hideNavigation(){
        final BottomNavigationView navigation = mActivity.findViewById(R.id.navigation);
        // isShown is also false when an ancestor view is hidden, and in that case nothing
        // animates.
        if (navigation.isShown()){
            navigation.clearAnimation();
            // The bar slides down by its own height, so a 56-pixel bar ends at translationY 56,
            // just below its resting place. GONE is set only after the 200 ms animation ends.
            navigation.animate().translationY(navigation.getHeight()).setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            navigation.setVisibility(View.GONE);
                        }
                    });

        }

    }

    public void showNavigation(){
        final BottomNavigationView navigation = mActivity.findViewById(R.id.navigation);
        // isShown is false once the bar is GONE. Translation 0 returns it to its resting place,
        // and visibility is restored before it slides. The listener replaces hide's, which sets GONE.
        if (!navigation.isShown()){
            navigation.clearAnimation();
            navigation.setVisibility(View.VISIBLE);
            navigation.animate().translationY(0).setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
        }
    }

    public void hideToolbar(){
        final Toolbar toolbar = mActivity.findViewById(R.id.my_toolbar);
        if (toolbar.isShown()){
            toolbar.clearAnimation();
            // A negative height moves the toolbar up off the top edge, mirroring hideNavigation.
            toolbar.animate().translationY(-toolbar.getHeight()).setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar.setVisibility(View.GONE);
                        }
                    });
        }
    }

    public void showToolbar(){

        final Toolbar toolbar = mActivity.findViewById(R.id.my_toolbar);
        if (!toolbar.isShown()){
            toolbar.clearAnimation();
            toolbar.setVisibility(View.VISIBLE);
            // The toolbar returns over 500 ms, which is slower than the 200 ms navigation slide.
            toolbar.animate().translationY(0).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, using the same LinearLayout cast.
        container.removeView((LinearLayout) object);
    }
}
