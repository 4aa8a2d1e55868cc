/*
 * Binds the news list to a RecyclerView with two row kinds: null entries become native ad rows and
 * all other entries become news rows. A news row is greyed out when its identifier appears in the
 * NewsDB list. Its open button shows a progress dialog and loads an interstitial ad.
 * SecondActivity then opens with the item after the ad is dismissed or fails to show, or three
 * seconds after the ad fails to load. Ad rows build a fresh AdLoader and load a native ad into the
 * row's template. The adapter uses MainActivity's public pDialog, so that dialog must exist before
 * any button is tapped.
 */
package com.misarel.lite.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.lite.Database.NewsDB;
import com.misarel.lite.MainActivity;
import com.misarel.lite.R;
import com.misarel.lite.SecondActivity;
import com.misarel.lite.item.ItemLatest;
import com.misarel.lite.utils.JsonUtils;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only the most recently inflated row view, replaced on each onCreateViewHolder.
     */
    View currentView = null;
    private ArrayList<ItemLatest> dataList;
    private MainActivity mContext;

    AdLoader adLoader;

    private InterstitialAd mInterstitialAd;
    private AdManagerInterstitialAd mAdManagerInterstitialAd;

    /**
     * Reloaded from the database on each onCreateViewHolder, so rows bound into recycled holders
     * compare against the list read when the last holder was created.
     */
    List<ItemLatest> itemLatests;
    private NewsDB db;


    public MainAdapter(MainActivity context, ArrayList<ItemLatest> dataList) {
        this.dataList = dataList;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        AudienceNetworkAds.initialize(mContext);
        db = new NewsDB(mContext);
        itemLatests = db.getNew();
        // getItemViewType gives AD_TYPE for null entries, so a null in dataList selects the native
        // ad layout here.
        if (viewType == AD_TYPE) {
            Log.e(" ! CONTENT_TYPE", "== " + viewType);
            currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_banner_container, parent, false);
            return new BannerViewHolder(currentView);
        }
        Log.e("CONTENT_TYPE", "== " + viewType);

        currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_main_test, parent, false);
        return new ItemRowHolder(currentView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);


        if (viewType == AD_TYPE) {
            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

            if (bannerViewHolder.nativeAd == null) {
                // In a list built by SplashActivity index 0 is always a news item, because
                // placeholders go only before the fifth, ninth and later items, so get(0) has a
                // native id to read.
                bannerViewHolder.nativeAd = new NativeAd(mContext, dataList.get(0).getNativeId());
            }
            // The adLoader field is replaced on every ad row bind; loadNativeAd right after uses
            // this new loader.
            adLoader = new AdLoader.Builder(mContext, "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                        private ColorDrawable background;

                        @Override
                        public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                            {
                                NativeTemplateStyle styles = new
                                        NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();

                                bannerViewHolder.template.setStyles(styles);
                                bannerViewHolder.template.setNativeAd(nativeAd);
                                bannerViewHolder.template.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // The template is hidden on failure so the ad row shows no empty
                            // template.
                            bannerViewHolder.template.setVisibility(View.GONE);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();
            loadNativeAd();

        } else {

            // position indexes dataList directly, placeholders included, so the item here matches
            // the row the user sees.
            final ItemLatest objItem = dataList.get(position);
            final ItemRowHolder itemRowHolder = (ItemRowHolder) holder;
            itemRowHolder.txt_date.setText(objItem.getNewsDate());
            itemRowHolder.txt_title.setText(objItem.getNewsTitle());
            // The view count must be a numeric string; Integer.parseInt throws
            // NumberFormatException otherwise, before JsonUtils.Format shapes the number for
            // display.
            itemRowHolder.txt_view.setText(JsonUtils.Format(Integer.parseInt(objItem.getNewsView())));

            // Both drawables are reset first because holders are recycled; without this a row
            // could keep the greyed-out look of a previous item.
            itemRowHolder.imgLogo.setBackgroundResource(R.drawable.logo);
            itemRowHolder.btnOpen.setBackgroundResource(R.drawable.back_button);

            // items already stored in the database are shown greyed out
            for (int i = 0; i < itemLatests.size(); i++) {
                // The match ignores letter case; the loop does not stop at the first match, but
                // later matches only set the same drawables again.
                if (itemLatests.get(i).getNewsId().equalsIgnoreCase(dataList.get(position).getNewsId())) {
                    itemRowHolder.imgLogo.setBackgroundResource(R.drawable.logo_black_white);
                    itemRowHolder.btnOpen.setBackgroundResource(R.drawable.back_button_black);
                }
            }

            itemRowHolder.btnOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress dialog belongs to MainActivity and is dismissed on every path
                    // below.
                    Loading();
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    // A new interstitial is requested on every tap, and mAdManagerInterstitialAd
                    // is overwritten with whichever one loaded last.
                    AdManagerInterstitialAd.load(mContext, "ca-app-pub-0000000000000000/1111111111", adRequest, new AdManagerInterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                            mAdManagerInterstitialAd = interstitialAd;
                            Log.e("TAG", "onAdLoaded");

                            if (mAdManagerInterstitialAd != null) {
                                // The ad is shown as soon as it loads. The item opens only after
                                // the ad is dismissed or fails to show.
                                mAdManagerInterstitialAd.show(mContext);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                            mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    mContext.pDialog.dismiss();
                                    Intent intent = new Intent(mContext, SecondActivity.class);
                                    // The ItemLatest at the bound position travels under the key
                                    // "array" to SecondActivity.
                                    intent.putExtra("array", dataList.get(position));
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    // A failed show is treated like a dismissal, so the dialog
                                    // still closes and the item still opens.
                                    onAdDismissedFullScreenContent();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Cleared once shown so a shown ad is not kept for later.
                                    mAdManagerInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mAdManagerInterstitialAd = null;
                            // A 3000 ms timer with 1000 ms ticks; onTick does nothing, so the item
                            // opens three seconds after the load failure.
                            new CountDownTimer(3000, 1000) { // adjust the milli seconds here

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    mContext.pDialog.dismiss();
                                    Intent intent = new Intent(mContext, SecondActivity.class);
                                    intent.putExtra("array", dataList.get(position));
                                    mContext.startActivity(intent);

                                }
                            }.start();
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the ad placeholder that SplashActivity inserts before every fourth item
        // after the first.
        return dataList.get(position) == null ? AD_TYPE : CONTENT_TYPE;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * AD_TYPE 0 and CONTENT_TYPE 1 are the only two view types; onCreateViewHolder treats anything
     * other than AD_TYPE as a news row.
     */
    private static final int AD_TYPE = 0;
    private static final int CONTENT_TYPE = 1;

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout nativeAdContainer;
        TemplateView template;
        private NativeAd nativeAd;
        AdView mAdView1;
        View adContainer;


        private BannerViewHolder(View view) {
            super(view);
            // Only the template is looked up; onBindViewHolder styles it, fills it and sets its
            // visibility.
            template = view.findViewById(R.id.nativeTemplateView);
        }
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public LinearLayout native_ad_container, linearMain;
        public LinearLayout linearAds;
        private TextView txt_date, txt_title, txt_view;
        private ImageView imgLogo;
        private Button btnOpen;
        private RelativeLayout relative;
        private TextView txt_desc;
        private ImageView image_list_fav;
        private ImageView image_play;

        private ItemRowHolder(View itemView) {
            super(itemView);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_view = itemView.findViewById(R.id.txt_view);
            btnOpen = itemView.findViewById(R.id.btnOpen);
            relative = itemView.findViewById(R.id.relative);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            linearAds = itemView.findViewById(R.id.linearAds);
            linearMain = itemView.findViewById(R.id.linearMain);
            native_ad_container = itemView.findViewById(R.id.native_ad_container);
        }
    }

    private ProgressDialog pDialog;

    /**
     * Shows MainActivity's dialog; the open paths in the click handler dismiss that same dialog.
     */
    private void Loading() {
        mContext.pDialog.show();
    }

    /**
     * Needs adLoader to be assigned first, which onBindViewHolder does just before calling this; a
     * plain AdRequest starts the native ad load.
     */
    private void loadNativeAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

}
