/*
 * Gathers share fields through setters and, when show is called, folds them into one plain-text
 * send intent wrapped in the system chooser. Only the title, the text, the three links and the
 * site name reach the intent. The setters can be called in any order before show, and show can be
 * called again with the same fields.
 */
package com.bm.zebralife.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * One-key share: collects what to share (title, text, links, image) and offers it to the apps
 * that can share text, through the system share chooser.
 */
public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String siteUrl;
    private String site;
    private String imageUrl;
    private String imagePath;
    private boolean disableSSO;

    /**
     * Authorise platforms through their web pages instead of their installed apps.
     */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Link behind the title.
     */
    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Link of the shared page.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Link of the site the content comes from.
     */
    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * Name of the site the content comes from.
     */
    public void setSite(String site) {
        this.site = site;
    }

    /**
     * Network picture to share.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Local picture file to share.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Opens the system share chooser with the title as subject and, as text, the text followed by
     * the page link (or the title link when no page link is set).
     */
    public void show(Context context) {
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            content.append(text);
        }
        // The first non-empty link wins: the page link, then the title link, then the site link.
        // Example: text "Hi", no page link and title link "t" give "Hi\nt".
        String link = !TextUtils.isEmpty(url) ? url : !TextUtils.isEmpty(titleUrl) ? titleUrl : siteUrl;
        if (!TextUtils.isEmpty(link)) {
            // The newline goes in only between text and link, so a link alone is sent without a
            // leading blank line.
            if (content.length() > 0) {
                content.append('\n');
            }
            content.append(link);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        // The text is always attached, even when it is empty.
        intent.putExtra(Intent.EXTRA_TEXT, content.toString());

        // The chooser's heading falls back to the site name when no title is set.
        Intent chooser = Intent.createChooser(intent, TextUtils.isEmpty(title) ? site : title);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
