/*
 * Decides whether a Reddit submission should be hidden, based on user filters and content
 * settings. Filters are kept as four lowercase string sets, one per kind. The constructor loads
 * them from stored FilterModel rows, and addFilter and removeFilter keep the sets and storage in
 * step. isFiltered first checks NSFW, subreddit, author and domain, then matches title words
 * against keywords. Finally it asks LinkRouter for the content type and hides the post when the
 * matching show setting is off.
 */
package com.lornebex.reddit.dash.data;

import android.content.Context;

import com.lornebex.reddit.dash.content.LinkRouter;
import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.data.model.FilterModel;
import com.lornebex.reddit.dash.data.state.SubmissionItem;

import java.util.HashSet;

import net.dean.jraw.models.Submission;

public class FilterManager {
    private Context context;
    private AppSettings settings;

    public FilterManager(Context applicationContext, AppSettings settings) {
        this.context = applicationContext;
        this.settings = settings;

        subreddits = new HashSet<>();
        users = new HashSet<>();
        domains = new HashSet<>();
        keywords = new HashSet<>();

        // Stored keywords pass through addToFilterSet, which lowercases them, so the sets match
        // the lowercase lookups in isFiltered.
        for (FilterModel f : FilterModel.listAll(FilterModel.class)) {
            addToFilterSet(f.getKeyword(), f.getType());
        }
    }

    private HashSet<String> subreddits;
    private HashSet<String> users;
    private HashSet<String> domains;
    private HashSet<String> keywords;

    /**
     * Returns the live set rather than a copy; changes made through it are not written to storage.
     */
    public HashSet<String> getFilteredSubreddits() {
        return this.subreddits;
    }

    public HashSet<String> getFilteredUsers() {
        return this.users;
    }

    public HashSet<String> getFilteredDomains() {
        return this.domains;
    }

    public HashSet<String> getFilteredKeywords() {
        return this.keywords;
    }

    public void addFilter(String value, FilterType type) {
        addToFilterSet(value, type);
        // The set is updated first, then the row is saved with the lowercased value. Adding a
        // duplicate keeps one set entry, while save() is still called on a new FilterModel.
        new FilterModel(value.toLowerCase(), type).save();
    }

    private void addToFilterSet(String value, FilterType type) {
        String filterProperty = value.toLowerCase();
        switch(type) {
            case SUBREDDIT:
                subreddits.add(filterProperty);
                break;
            case USER:
                users.add(filterProperty);
                break;
            case DOMAIN:
                domains.add(filterProperty);
                break;
            case KEYWORD:
                keywords.add(filterProperty);
                break;
            default:
                break;
        }
    }

    public void removeFilter(String value, FilterType type) {
        removeFromFilterSet(value, type);
        // deleteAll matches the lowercase keyword and the enum name, so every stored row for this
        // value and kind is removed, duplicates included.
        FilterModel.deleteAll(FilterModel.class, "keyword = ? and type = ?", value.toLowerCase(), type.name());
    }

    private void removeFromFilterSet(String value, FilterType type) {
        String filterProperty = value.toLowerCase();
        switch(type) {
            case SUBREDDIT:
                subreddits.remove(filterProperty);
                break;
            case USER:
                users.remove(filterProperty);
                break;
            case DOMAIN:
                domains.remove(filterProperty);
                break;
            case KEYWORD:
                keywords.remove(filterProperty);
                break;
            default:
                break;
        }
    }

    public boolean isFiltered(SubmissionItem s) {
        return this.isFiltered(s.getSubmission());
    }

    /**
     * A submission is filtered if it matches any of the filtered properties, or if the setting for
     * showing its content type is disabled.
     *
     * For example: the user hits filter on r/pics, a submission in r/pics would be filtered out
     * regardless of the setting for whether images should be shown.
     */
    public boolean isFiltered(Submission s) {
        /**
         * Easy filters: 100% filtered, regardless of content-specific settings
         */
        if((s.isNsfw() && !settings.isShowNsfwContent()) ||
           subreddits.contains(s.getSubredditName().toLowerCase()) ||
           users.contains(s.getAuthor().toLowerCase()) ||
           domains.contains(s.getDomain().toLowerCase())) {
            // Any one of these matches hides the post whatever its content type. Matching ignores
            // case: a submission in "Pics" matches a stored "pics".
            return true;
        }

        /**
         * Keyword filter: simple split on space
         */
        String[] titleTerms = s.getTitle().split(" ");
        // Titles are split on single spaces only, so punctuation stays attached: in the title
        // "Cats, dogs" the term "cats," does not match the keyword "cats".
        for(String term : titleTerms) {
            if(keywords.contains(term.toLowerCase())) {
                return true;
            }
        }

        /**
         * Content-specific filters
         */
        ContentType type = LinkRouter.resolveSubmissionType(this.context, s);
        // IMAGE and IMGUR share the image setting, and VIDEO and YOUTUBE share the video setting;
        // types not listed fall to default and are shown.
        switch(type) {
            case IMAGE:
            case IMGUR:
                return !settings.isShowContentWithImage();
            case GIF:
                return !settings.isShowContentWithGif();
            case VIDEO:
            case YOUTUBE:
                return !settings.isShowContentWithVideo();
            case ALBUM:
                return !settings.isShowContentWithAlbum();
            case URL:
                return !settings.isShowContentWithLink();
            case SELF:
                return !settings.isShowContentWithSelf();
            default:
                // Shouldn't get here, but default to not hidden
                return false;
        }
    }
}
