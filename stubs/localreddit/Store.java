/*
 * Holds the local test server's Reddit data in memory and renders it as Reddit-shaped JSON for a
 * given viewer. The data is seeded once from a JSON document, with its ages in days or hours
 * turned into epoch seconds counted back from construction time. Subreddits and users are keyed by
 * lowercased name so lookups ignore case, and posts and comments accept either a bare id or a
 * t-prefixed full name. Seeding each comment also adds its reply and mention inbox entries.
 */
package localreddit;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Reddit's servers (local test server): the in-memory data — subreddits, users,
 * posts, comments, messages, trophies, votes, saves, hides, subscriptions — seeded from seed.json,
 * and how each is written as Reddit JSON. Every access goes through the server's lock (this object).
 */
public final class Store {

    public static final class Sub {
        public String name, id, title, publicDescription, iconImg, bannerImg;
        public long created, subscribers;
        public int accountsActive;
        public boolean over18, isDefault;
        public final List<String> moderators = new ArrayList<>();
    }

    public static final class Multi {
        public String name, displayName;
        public final List<String> subreddits = new ArrayList<>();
    }

    public static final class Trophy {
        public String name, description, icon, url;
    }

    public static final class User {
        public String name, id;
        public long created;
        public int linkKarma, commentKarma;
        public boolean gold;
        public final List<String> subscriptions = new ArrayList<>();
        public final List<Multi> multis = new ArrayList<>();
        public final List<Trophy> trophies = new ArrayList<>();
        /** full name → 1 / -1 */
        public final Map<String, Integer> votes = new HashMap<>();
        public final Set<String> saved = new LinkedHashSet<>();
        public final Set<String> hidden = new LinkedHashSet<>();
    }

    public static final class Post {
        public String id, sr, author, title, selftext, url, flair, distinguished;
        public int ups, downs, gilded;
        public long created, edited;
        public boolean self, nsfw, stickied, deleted;

        public String fullName() {
            return "t3_" + id;
        }

        public String domain() {
            if (self) return "self." + sr;
            String host = java.net.URI.create(url).getHost();
            return host.startsWith("www.") ? host.substring(4) : host;
        }
    }

    public static final class Comment {
        public String id, postId, parent, author, body, flair;
        public int ups, downs, gilded;
        public long created, edited;
        /** Left out of the thread behind a "more" stub until /api/morechildren asks for it. */
        public boolean more, deleted;

        public String fullName() {
            return "t1_" + id;
        }
    }

    /** A private message (t4), or an inbox entry for a comment (reply or mention; comment != null). */
    public static final class Message {
        public String id, author, dest, subject, body, parentId, firstMessage, comment, type;
        public long created;
        public boolean isNew;

        public String fullName() {
            return comment != null ? "t1_" + comment : "t4_" + id;
        }
    }

    public final Map<String, Sub> subs = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<String> trending = new ArrayList<>();
    private int nextId = 100;

    public Store(String seedJson) {
        long now = now();
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("trending")) trending.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("subreddits")) {
            JsonObject o = e.getAsJsonObject();
            Sub s = new Sub();
            s.name = str(o, "name");
            s.id = str(o, "id");
            s.title = str(o, "title");
            s.publicDescription = str(o, "public_description");
            s.iconImg = str(o, "icon_img");
            s.bannerImg = str(o, "banner_img");
            s.subscribers = num(o, "subscribers");
            s.accountsActive = (int) num(o, "accounts_active");
            s.created = now - (long) (dbl(o, "age_days") * 86400);
            s.over18 = bool(o, "over18");
            s.isDefault = bool(o, "default");
            for (JsonElement m : arr(o, "moderators")) s.moderators.add(m.getAsString());
            subs.put(s.name.toLowerCase(Locale.ROOT), s);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.name = str(o, "name");
            u.id = str(o, "id");
            u.created = now - (long) (dbl(o, "age_days") * 86400);
            u.linkKarma = (int) num(o, "link_karma");
            u.commentKarma = (int) num(o, "comment_karma");
            u.gold = bool(o, "is_gold");
            for (JsonElement s : arr(o, "subscriptions")) u.subscriptions.add(s.getAsString());
            for (JsonElement me : arr(o, "multis")) {
                JsonObject mo = me.getAsJsonObject();
                Multi m = new Multi();
                m.name = str(mo, "name");
                m.displayName = str(mo, "display_name");
                for (JsonElement s : arr(mo, "subreddits")) m.subreddits.add(s.getAsString());
                u.multis.add(m);
            }
            for (JsonElement te : arr(o, "trophies")) {
                JsonObject to = te.getAsJsonObject();
                Trophy t = new Trophy();
                t.name = str(to, "name");
                t.description = str(to, "description");
                t.icon = str(to, "icon");
                t.url = str(to, "url");
                u.trophies.add(t);
            }
            if (o.has("votes")) {
                for (Map.Entry<String, JsonElement> v : o.getAsJsonObject("votes").entrySet()) {
                    u.votes.put(v.getKey(), v.getValue().getAsInt());
                }
            }
            for (JsonElement s : arr(o, "saved")) u.saved.add(s.getAsString());
            for (JsonElement s : arr(o, "hidden")) u.hidden.add(s.getAsString());
            users.put(u.name.toLowerCase(Locale.ROOT), u);
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = str(o, "id");
            p.sr = str(o, "sr");
            p.author = str(o, "author");
            p.title = str(o, "title");
            p.url = str(o, "url");
            p.self = p.url == null;
            p.selftext = p.self ? str(o, "selftext") : "";
            if (p.self) p.url = "https://www.reddit.com/r/" + p.sr + "/comments/" + p.id + "/";
            p.flair = str(o, "flair");
            p.distinguished = str(o, "distinguished");
            p.ups = (int) num(o, "ups");
            p.downs = (int) num(o, "downs");
            p.gilded = (int) num(o, "gilded");
            p.created = now - (long) (dbl(o, "age") * 3600);
            p.nsfw = bool(o, "nsfw");
            p.stickied = bool(o, "stickied");
            posts.put(p.id, p);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = str(o, "id");
            c.postId = str(o, "post");
            c.parent = o.has("parent") ? "t1_" + str(o, "parent") : "t3_" + c.postId;
            c.author = str(o, "author");
            c.body = str(o, "body");
            c.flair = str(o, "flair");
            c.ups = (int) num(o, "ups");
            c.downs = (int) num(o, "downs");
            c.gilded = (int) num(o, "gilded");
            c.created = now - (long) (dbl(o, "age") * 3600);
            c.more = bool(o, "more");
            comments.put(c.id, c);
            notifyFor(c, bool(o, "unread"));
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            Message m = new Message();
            m.id = str(o, "id");
            m.author = str(o, "from");
            m.dest = str(o, "to");
            m.subject = str(o, "subject");
            m.body = str(o, "body");
            m.isNew = bool(o, "unread");
            m.created = now - (long) (dbl(o, "age") * 3600);
            messages.add(m);
        }
    }

    // ---- seed helpers

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static long num(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsLong() : 0;
    }

    private static double dbl(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsDouble() : 0;
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsBoolean();
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    // ---- read access

    public Sub sub(String name) {
        return name == null ? null : subs.get(name.toLowerCase(Locale.ROOT));
    }

    public User user(String name) {
        return name == null ? null : users.get(name.toLowerCase(Locale.ROOT));
    }

    public Post post(String id) {
        return posts.get(strip(id));
    }

    public Comment comment(String id) {
        return comments.get(strip(id));
    }

    static String strip(String idOrFullName) {
        return idOrFullName != null && idOrFullName.length() > 3 && idOrFullName.charAt(2) == '_'
                && idOrFullName.charAt(0) == 't' ? idOrFullName.substring(3) : idOrFullName;
    }

    /** Score of a post or comment (by full name): seeded ups - downs plus every user's vote. */
    public int score(String fullName) {
        int base = 0;
        if (fullName.startsWith("t3_") && post(fullName) != null) base = post(fullName).ups - post(fullName).downs;
        if (fullName.startsWith("t1_") && comment(fullName) != null) base = comment(fullName).ups - comment(fullName).downs;
        for (User u : users.values()) base += u.votes.getOrDefault(fullName, 0);
        return base;
    }

    /** The user's vote on a full name: 1, -1 or 0. */
    public int vote(String user, String fullName) {
        User u = user(user);
        return u == null ? 0 : u.votes.getOrDefault(fullName, 0);
    }

    public boolean isSaved(String user, String fullName) {
        User u = user(user);
        return u != null && u.saved.contains(fullName);
    }

    public boolean isHidden(String user, String fullName) {
        User u = user(user);
        return u != null && u.hidden.contains(fullName);
    }

    /** Comments of a post (including deleted ones and those behind "more"), in creation order. */
    public List<Comment> commentsOf(String postId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.postId.equals(strip(postId))) out.add(c);
        return out;
    }

    public List<Comment> children(String parentFullName) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.parent.equals(parentFullName)) out.add(c);
        return out;
    }

    /** Inbox entries addressed to the user, newest first (the later one first within a second). */
    public List<Message> inbox(String user) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) if (m.dest.equalsIgnoreCase(user)) out.add(0, m);
        out.sort((a, b) -> Long.compare(b.created, a.created));
        return out;
    }

    public String authorOf(String fullName) {
        if (fullName.startsWith("t3_") && post(fullName) != null) return post(fullName).author;
        if (fullName.startsWith("t1_") && comment(fullName) != null) return comment(fullName).author;
        return null;
    }

    /** Inbox entries a comment causes: a reply to the parent's author, mentions of other users. */
    void notifyFor(Comment c, boolean isNew) {
        String parentAuthor = authorOf(c.parent);
        Set<String> told = new LinkedHashSet<>();
        told.add(c.author.toLowerCase(Locale.ROOT));
        if (parentAuthor != null && user(parentAuthor) != null && told.add(parentAuthor.toLowerCase(Locale.ROOT))) {
            addCommentEntry(c, parentAuthor, c.parent.startsWith("t3_") ? "post_reply" : "comment_reply", isNew);
        }
        String body = c.body.toLowerCase(Locale.ROOT);
        for (User u : users.values()) {
            if (body.contains("u/" + u.name.toLowerCase(Locale.ROOT)) && told.add(u.name.toLowerCase(Locale.ROOT))) {
                addCommentEntry(c, u.name, "username_mention", isNew);
            }
        }
    }

    private void addCommentEntry(Comment c, String dest, String type, boolean isNew) {
        Message m = new Message();
        m.id = c.id;
        m.comment = c.id;
        m.author = c.author;
        m.dest = dest;
        m.type = type;
        m.subject = type.equals("post_reply") ? "post reply" : type.equals("comment_reply") ? "comment reply" : "username mention";
        m.created = c.created;
        m.isNew = isNew;
        messages.add(m);
    }

    // ---- JSON

    static JsonObject thing(String kind, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        o.add("data", data);
        return o;
    }

    static JsonObject listing(List<JsonObject> children, String after) {
        JsonObject data = new JsonObject();
        JsonArray arr = new JsonArray();
        for (JsonObject c : children) arr.add(c);
        data.add("children", arr);
        data.addProperty("after", after);
        data.add("before", JsonNull.INSTANCE);
        data.addProperty("dist", children.size());
        data.addProperty("modhash", "");
        return thing("Listing", data);
    }

    /** Reddit's *_html fields: the markdown as HTML, itself HTML-escaped once more. */
    static String html(String text) {
        // Only **bold** spans and blank-line paragraph breaks become HTML here, unlike Reddit's
        // markdown renderer, which also handles links, italics, lists and more; any other markup
        // comes through as escaped literal text.
        if (text == null || text.isEmpty()) return null;
        String inner = escape(text).replaceAll("\\*\\*(.+?)\\*\\*", "<strong>$1</strong>");
        StringBuilder paras = new StringBuilder();
        for (String p : inner.split("\n\n")) paras.append("<p>").append(p).append("</p>\n");
        return escape("<!-- SC_OFF --><div class=\"md\">" + paras + "</div><!-- SC_ON -->");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void likes(JsonObject d, int vote) {
        if (vote == 0) d.add("likes", JsonNull.INSTANCE);
        else d.addProperty("likes", vote > 0);
    }

    private static void edited(JsonObject d, long edited) {
        if (edited == 0) d.addProperty("edited", false);
        else d.addProperty("edited", edited);
    }

    public int commentCount(String postId) {
        int n = 0;
        for (Comment c : commentsOf(postId)) if (!c.deleted) n++;
        return n;
    }

    static boolean isImage(String url) {
        String path = url.toLowerCase(Locale.ROOT).replaceAll("[?#].*$", "");
        return path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif");
    }

    JsonObject postData(Post p, String viewer) {
        Sub s = sub(p.sr);
        JsonObject d = new JsonObject();
        d.addProperty("id", p.id);
        d.addProperty("name", p.fullName());
        d.addProperty("title", p.title);
        d.addProperty("author", p.deleted ? "[deleted]" : p.author);
        d.addProperty("subreddit", s.name);
        d.addProperty("subreddit_id", "t5_" + s.id);
        d.addProperty("subreddit_name_prefixed", "r/" + s.name);
        d.addProperty("url", p.url);
        d.addProperty("domain", p.domain());
        d.addProperty("permalink", "/r/" + s.name + "/comments/" + p.id + "/" + slug(p.title) + "/");
        d.addProperty("selftext", p.deleted ? "[deleted]" : p.selftext);
        d.addProperty("selftext_html", p.deleted ? html("[deleted]") : html(p.selftext));
        d.addProperty("is_self", p.self);
        d.addProperty("over_18", p.nsfw || s.over18);
        d.addProperty("stickied", p.stickied);
        // Locked and archived are always false here, whereas Reddit reports each post's real
        // state.
        d.addProperty("locked", false);
        d.addProperty("archived", false);
        d.addProperty("gilded", p.gilded);
        d.addProperty("score", score(p.fullName()));
        d.addProperty("ups", Math.max(0, score(p.fullName())));
        d.addProperty("downs", 0);
        d.addProperty("num_comments", commentCount(p.id));
        d.addProperty("created", p.created);
        d.addProperty("created_utc", p.created);
        edited(d, p.edited);
        d.addProperty("distinguished", p.distinguished);
        d.addProperty("link_flair_text", p.flair);
        d.add("link_flair_css_class", JsonNull.INSTANCE);
        likes(d, vote(viewer, p.fullName()));
        d.addProperty("saved", isSaved(viewer, p.fullName()));
        d.addProperty("hidden", isHidden(viewer, p.fullName()));
        boolean image = !p.self && isImage(p.url);
        d.addProperty("post_hint", p.self ? "self" : image ? "image" : "link");
        if (p.self) {
            d.addProperty("thumbnail", "self");
        } else if (p.nsfw || s.over18) {
            d.addProperty("thumbnail", "nsfw");
        } else {
            // The thumbnail is a URL built only from the post id rather than an image Reddit
            // generated for the link.
            d.addProperty("thumbnail", "https://b.thumbs.redditmedia.com/" + p.id + ".jpg");
        }
        if (!p.self) {
            JsonObject source = new JsonObject();
            source.addProperty("url", image ? p.url : "https://external-preview.redd.it/" + p.id + ".jpg");
            // The preview source always reports 64 by 48 with an empty resolutions list, unlike
            // Reddit, which gives the image's real size and scaled copies; it points at the link
            // itself only when the URL ends in an image extension.
            source.addProperty("width", 64);
            source.addProperty("height", 48);
            JsonObject img = new JsonObject();
            img.add("source", source);
            img.add("resolutions", new JsonArray());
            img.addProperty("id", p.id);
            JsonArray images = new JsonArray();
            images.add(img);
            JsonObject preview = new JsonObject();
            preview.add("images", images);
            preview.addProperty("enabled", image);
            d.add("preview", preview);
        }
        return d;
    }

    static String slug(String title) {
        String s = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_").replaceAll("^_|_$", "");
        return s.length() > 40 ? s.substring(0, 40) : s;
    }

    JsonObject commentData(Comment c, String viewer) {
        Post p = post(c.postId);
        Sub s = sub(p.sr);
        JsonObject d = new JsonObject();
        d.addProperty("id", c.id);
        d.addProperty("name", c.fullName());
        d.addProperty("parent_id", c.parent);
        d.addProperty("link_id", p.fullName());
        d.addProperty("link_title", p.title);
        d.addProperty("link_author", p.deleted ? "[deleted]" : p.author);
        d.addProperty("link_url", p.url);
        d.addProperty("link_permalink", "https://www.reddit.com/r/" + s.name + "/comments/" + p.id + "/" + slug(p.title) + "/");
        d.addProperty("author", c.deleted ? "[deleted]" : c.author);
        d.addProperty("body", c.deleted ? "[deleted]" : c.body);
        d.addProperty("body_html", html(c.deleted ? "[deleted]" : c.body));
        d.addProperty("author_flair_text", c.flair);
        d.add("author_flair_css_class", JsonNull.INSTANCE);
        d.addProperty("subreddit", s.name);
        d.addProperty("subreddit_id", "t5_" + s.id);
        d.addProperty("permalink", "/r/" + s.name + "/comments/" + p.id + "/" + slug(p.title) + "/" + c.id + "/");
        d.addProperty("score", score(c.fullName()));
        d.addProperty("ups", Math.max(0, score(c.fullName())));
        d.addProperty("downs", 0);
        d.addProperty("controversiality", c.downs > 0 && c.downs * 2 >= c.ups ? 1 : 0);
        d.addProperty("score_hidden", false);
        d.addProperty("gilded", c.gilded);
        d.addProperty("created", c.created);
        d.addProperty("created_utc", c.created);
        edited(d, c.edited);
        d.add("distinguished", JsonNull.INSTANCE);
        likes(d, vote(viewer, c.fullName()));
        d.addProperty("saved", isSaved(viewer, c.fullName()));
        // Replies is always an empty string in this stub, whereas Reddit nests a Listing of child
        // comments here when a comment has replies.
        d.addProperty("replies", "");
        return d;
    }

    JsonObject subData(Sub s, String viewer) {
        JsonObject d = new JsonObject();
        d.addProperty("id", s.id);
        d.addProperty("name", "t5_" + s.id);
        d.addProperty("display_name", s.name);
        d.addProperty("display_name_prefixed", "r/" + s.name);
        d.addProperty("title", s.title);
        d.addProperty("url", "/r/" + s.name + "/");
        d.addProperty("public_description", s.publicDescription);
        d.addProperty("public_description_html", html(s.publicDescription));
        d.addProperty("description", s.publicDescription);
        d.addProperty("description_html", html(s.publicDescription));
        d.addProperty("subscribers", s.subscribers);
        d.addProperty("accounts_active", s.accountsActive);
        d.addProperty("created", s.created);
        d.addProperty("created_utc", s.created);
        d.addProperty("over18", s.over18);
        d.addProperty("icon_img", s.iconImg);
        d.addProperty("banner_img", s.bannerImg);
        // Every subreddit is reported as public, whatever Reddit would say about its type.
        d.addProperty("subreddit_type", "public");
        User u = user(viewer);
        if (u == null) {
            d.add("user_is_subscriber", JsonNull.INSTANCE);
            d.add("user_is_moderator", JsonNull.INSTANCE);
        } else {
            d.addProperty("user_is_subscriber", containsIgnoreCase(u.subscriptions, s.name));
            d.addProperty("user_is_moderator", containsIgnoreCase(s.moderators, u.name));
        }
        return d;
    }

    static boolean containsIgnoreCase(List<String> list, String value) {
        for (String v : list) if (v.equalsIgnoreCase(value)) return true;
        return false;
    }

    JsonObject accountData(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("id", u.id);
        d.addProperty("name", u.name);
        d.addProperty("created", u.created);
        d.addProperty("created_utc", u.created);
        d.addProperty("link_karma", u.linkKarma);
        d.addProperty("comment_karma", u.commentKarma);
        d.addProperty("is_gold", u.gold);
        // These are fixed for every account: never a moderator and always with a verified email,
        // unlike Reddit, which reports each account's own values.
        d.addProperty("is_mod", false);
        d.addProperty("has_verified_email", true);
        // The avatar URL is built from the user name rather than taken from the account.
        d.addProperty("icon_img", "https://www.redditstatic.com/avatars/" + u.name + ".png");
        int unread = 0;
        for (Message m : inbox(u.name)) if (m.isNew) unread++;
        d.addProperty("has_mail", unread > 0);
        d.addProperty("inbox_count", unread);
        return d;
    }

    JsonObject multiData(User owner, Multi m) {
        JsonObject d = new JsonObject();
        d.addProperty("name", m.name);
        d.addProperty("display_name", m.displayName);
        d.addProperty("path", "/user/" + owner.name + "/m/" + m.name);
        // Every multi is reported as private and editable by its owner, and its creation time is
        // the owner's account creation time.
        d.addProperty("visibility", "private");
        d.addProperty("can_edit", true);
        d.addProperty("created_utc", owner.created);
        JsonArray srs = new JsonArray();
        for (String sr : m.subreddits) {
            JsonObject o = new JsonObject();
            o.addProperty("name", sr);
            srs.add(o);
        }
        d.add("subreddits", srs);
        return d;
    }

    JsonObject trophyData(Trophy t, int index) {
        JsonObject d = new JsonObject();
        d.addProperty("id", "tr" + index);
        d.addProperty("name", t.name);
        d.addProperty("description", t.description);
        d.addProperty("icon_70", t.icon);
        d.addProperty("icon_40", t.icon);
        d.addProperty("url", t.url);
        // Award_id is always null, and both icon sizes share the one seeded icon URL.
        d.add("award_id", JsonNull.INSTANCE);
        return d;
    }

    /** An inbox entry: kind t4 for a private message, kind t1 with was_comment for a comment entry. */
    JsonObject messageThing(Message m, String viewer) {
        JsonObject d = new JsonObject();
        d.addProperty("name", m.fullName());
        d.addProperty("author", m.author);
        d.addProperty("dest", m.dest);
        d.addProperty("subject", m.subject);
        d.addProperty("created", m.created);
        d.addProperty("created_utc", m.created);
        d.addProperty("new", m.isNew);
        d.add("distinguished", JsonNull.INSTANCE);
        d.addProperty("replies", "");
        if (m.comment != null) {
            Comment c = comment(m.comment);
            Post p = post(c.postId);
            d.addProperty("id", c.id);
            d.addProperty("was_comment", true);
            d.addProperty("type", m.type);
            d.addProperty("body", c.deleted ? "[deleted]" : c.body);
            d.addProperty("body_html", html(c.deleted ? "[deleted]" : c.body));
            d.addProperty("link_title", p.title);
            d.addProperty("parent_id", c.parent);
            d.addProperty("subreddit", p.sr);
            d.addProperty("context", "/r/" + p.sr + "/comments/" + p.id + "/" + slug(p.title) + "/" + c.id + "/?context=3");
            d.addProperty("score", score(c.fullName()));
            likes(d, vote(viewer, c.fullName()));
            return thing("t1", d);
        }
        d.addProperty("id", m.id);
        d.addProperty("was_comment", false);
        d.addProperty("body", m.body);
        d.addProperty("body_html", html(m.body));
        d.addProperty("parent_id", m.parentId);
        d.addProperty("first_message_name", m.firstMessage);
        d.add("subreddit", JsonNull.INSTANCE);
        d.addProperty("context", "");
        d.add("likes", JsonNull.INSTANCE);
        return thing("t4", d);
    }
}
