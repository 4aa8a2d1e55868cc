/*
 * Carries one news item as fourteen strings between activities. writeToParcel writes every field
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two must always change together. Setters fill an item field by field, as
 * AppTest's item helper does. Several fields have a setter but no getter, so they are only written
 * and carried along.
 */
package com.misarel.lite.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news item of the server's NEWS_APP array. Parcelable, so that it travels in an Intent.
 */
public class ItemLatest implements Parcelable {

    /**
     * Every field is a nullable String, the view count included; writeString and readString carry
     * null through, so a field that was never set is still null after a round trip.
     */
    private String NewsId, NewsTitle, NewsImage, NewsDesc, NewsDate, NewsView, NewsLink, NewsType,
            NewsVideoId, AdType, AdAppId, NativeId, PopupId, BannerId;

    public ItemLatest() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: a Parcel keeps no names, so swapping two
     * lines here silently moves each value into the other field.
     */
    protected ItemLatest(Parcel in) {
        NewsId = in.readString();
        NewsTitle = in.readString();
        NewsImage = in.readString();
        NewsDesc = in.readString();
        NewsDate = in.readString();
        NewsView = in.readString();
        NewsLink = in.readString();
        NewsType = in.readString();
        NewsVideoId = in.readString();
        AdType = in.readString();
        AdAppId = in.readString();
        NativeId = in.readString();
        PopupId = in.readString();
        BannerId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(NewsId);
        dest.writeString(NewsTitle);
        dest.writeString(NewsImage);
        dest.writeString(NewsDesc);
        dest.writeString(NewsDate);
        dest.writeString(NewsView);
        dest.writeString(NewsLink);
        dest.writeString(NewsType);
        dest.writeString(NewsVideoId);
        dest.writeString(AdType);
        dest.writeString(AdAppId);
        dest.writeString(NativeId);
        dest.writeString(PopupId);
        dest.writeString(BannerId);
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds an item from an Intent
     * extra, as the Parcel copy in AppTest.nextStarted does.
     */
    public static final Creator<ItemLatest> CREATOR = new Creator<ItemLatest>() {
        @Override
        public ItemLatest createFromParcel(Parcel in) {
            return new ItemLatest(in);
        }

        @Override
        public ItemLatest[] newArray(int size) {
            return new ItemLatest[size];
        }
    };

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public void setNewsImage(String newsImage) {
        NewsImage = newsImage;
    }

    public String getNewsDesc() {
        return NewsDesc;
    }

    public void setNewsDesc(String newsDesc) {
        NewsDesc = newsDesc;
    }

    public String getNewsDate() {
        return NewsDate;
    }

    public void setNewsDate(String newsDate) {
        NewsDate = newsDate;
    }

    /**
     * Returns the server's digit string unchanged, for example 2300000 in the test data;
     * shortening it for display is left to the caller.
     */
    public String getNewsView() {
        return NewsView;
    }

    public void setNewsView(String newsView) {
        NewsView = newsView;
    }

    public String getNewsLink() {
        return NewsLink;
    }

    public void setNewsLink(String newsLink) {
        NewsLink = newsLink;
    }

    public void setNewsType(String newsType) {
        NewsType = newsType;
    }

    public void setNewsVideoId(String newsVideoId) {
        NewsVideoId = newsVideoId;
    }

    public void setAdType(String adType) {
        AdType = adType;
    }

    public void setAdAppId(String adAppId) {
        AdAppId = adAppId;
    }

    public String getNativeId() {
        return NativeId;
    }

    public void setNativeId(String nativeId) {
        NativeId = nativeId;
    }

    public void setPopupId(String popupId) {
        PopupId = popupId;
    }

    public void setBannerId(String bannerId) {
        BannerId = bannerId;
    }
}
