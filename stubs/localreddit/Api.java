package localreddit;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import localreddit.Store.Comment;
import localreddit.Store.Message;
import localreddit.Store.Multi;
import localreddit.Store.Post;
import localreddit.Store.Sub;
import localreddit.Store.User;

/**
 * Stand-in for Reddit's servers (local test server): the oauth.reddit.com API paths the JRAW
 * stand-in calls, answered from the Store. {@code viewer} is the token's user, null for userless.
 */
final class Api {
    /** An HTTP error answer: {"message": ..., "error": code}. */
    static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Set<String> SORTS = Set.of("hot", "new", "rising", "controversial", "top", "gilded");

    private final Store store;
    /**
     * Fixed seed, so /r/random/about yields the same run of subreddits each time this server
     * starts, unlike reddit's random pick.
     */
    private final Random random = new Random(7);

    Api(Store store) {
        this.store = store;
    }

    private static HttpError notFound() {
        return new HttpError(404, "Not Found");
    }

    private static String requireUser(String viewer) {
        if (viewer == null) throw new HttpError(403, "Forbidden");
        return viewer;
    }

    JsonElement handle(String method, String path, Map<String, String> q, String viewer) {
        String[] s = path.replaceAll("/+$", "").replaceAll("\\.json$", "").split("/");
        // s[0] is "" (path starts with '/')
        int n = s.length;
        String a = n > 1 ? s[1] : "";
        if (n <= 1 || (n == 2 && SORTS.contains(a))) {
            return posts(frontPage(viewer), n <= 1 ? "hot" : a, q, viewer, false);
        }
        switch (a) {
            case "r":
                return subredditPath(s, q, viewer);
            case "comments":
                return commentsPage(s[2], q, viewer);
            case "search":
                return search(null, q, viewer);
            case "domain": {
                String d = s[2].toLowerCase(Locale.ROOT);
                return posts(p -> p.domain().equals(d) || p.domain().endsWith("." + d), n > 3 ? s[3] : "hot", q, viewer, false);
            }
            case "user":
                return userPath(s, q, viewer);
            case "subreddits":
                return subredditsPath(s, q, viewer);
            case "message":
                return inbox(s[2], q, requireUser(viewer));
            case "api":
                return apiPath(method, s, q, viewer);
            default:
                throw notFound();
        }
    }

    // ---- listings of posts

    private Predicate<Post> frontPage(String viewer) {
        User u = store.user(viewer);
        List<String> srs = new ArrayList<>();
        if (u != null) srs.addAll(u.subscriptions);
        if (srs.isEmpty()) for (Sub sub : store.subs.values()) if (sub.isDefault) srs.add(sub.name);
        return p -> Store.containsIgnoreCase(srs, p.sr);
    }

    private Predicate<Post> inSubreddits(String spec) {
        String lower = spec.toLowerCase(Locale.ROOT);
        if (lower.equals("all")) return p -> true;
        // popular here is every post outside over-18 subreddits, which is broader than reddit's
        // own popular listing.
        if (lower.equals("popular")) return p -> !store.sub(p.sr).over18;
        List<String> srs = new ArrayList<>();
        for (String name : lower.split("\\+")) if (store.sub(name) != null) srs.add(name);
        if (srs.isEmpty()) throw notFound();
        return p -> Store.containsIgnoreCase(srs, p.sr);
    }

    private static long periodSeconds(String t) {
        switch (t == null ? "day" : t) {
            case "hour": return 3600;
            case "day": return 86400;
            case "week": return 7 * 86400;
            case "month": return 31 * 86400;
            case "year": return 366 * 86400;
            default: return Long.MAX_VALUE / 4;
        }
    }

    private double hot(Post p) {
        int s = store.score(p.fullName());
        return Math.signum(s) * Math.log10(Math.max(Math.abs(s), 1)) + (p.created - 1134028003) / 45000.0;
    }

    private double controversy(Post p) {
        int up = p.ups, down = p.downs;
        if (up <= 0 || down <= 0) return 0;
        return Math.pow(up + down, Math.min(up, down) / (double) Math.max(up, down));
    }

    private Comparator<Post> postOrder(String sort) {
        switch (sort) {
            case "new":
                return Comparator.comparingLong((Post p) -> p.created).reversed();
            case "top":
                return Comparator.comparingInt((Post p) -> store.score(p.fullName())).reversed();
            case "controversial":
                return Comparator.comparingDouble(this::controversy).reversed();
            case "rising":
                return Comparator.comparingDouble((Post p) -> store.score(p.fullName())
                        / ((Store.now() - p.created) / 3600.0 + 2)).reversed();
            case "comments":
                return Comparator.comparingInt((Post p) -> store.commentCount(p.id)).reversed();
            default:
                return Comparator.comparingDouble(this::hot).reversed();
        }
    }

    /** Visible posts matching the filter, sorted (with t for top/controversial), one page. */
    private JsonObject posts(Predicate<Post> filter, String sort, Map<String, String> q, String viewer,
                             boolean stickiesFirst) {
        // A sort outside SORTS, such as reddit's best, gives 404 here.
        if (!SORTS.contains(sort)) throw notFound();
        long now = Store.now();
        long period = periodSeconds(q.get("t"));
        List<Post> out = new ArrayList<>();
        for (Post p : store.posts.values()) {
            if (p.deleted || store.isHidden(viewer, p.fullName()) || !filter.test(p)) continue;
            if (sort.equals("rising") && now - p.created > 86400) continue;
            if (sort.equals("gilded") && p.gilded == 0) continue;
            if ((sort.equals("top") || sort.equals("controversial")) && now - p.created > period) continue;
            out.add(0, p); // newest first among equals
        }
        Comparator<Post> order = postOrder(sort);
        if (stickiesFirst && sort.equals("hot")) {
            order = Comparator.comparing((Post p) -> !p.stickied).thenComparing(order);
        }
        out.sort(order);
        return page(postThings(out, viewer), q);
    }

    private List<JsonObject> postThings(List<Post> posts, String viewer) {
        List<JsonObject> things = new ArrayList<>();
        for (Post p : posts) things.add(Store.thing("t3", store.postData(p, viewer)));
        return things;
    }

    /** One page by limit (default 25, at most 100) and after (a full name). */
    static JsonObject page(List<JsonObject> things, Map<String, String> q) {
        int limit = 25;
        try {
            if (q.get("limit") != null) limit = Math.max(1, Math.min(100, Integer.parseInt(q.get("limit"))));
        } catch (NumberFormatException ignored) {
        }
        int start = 0;
        // Only after is read; reddit's before and count parameters have no effect here.
        String after = q.get("after");
        if (after != null && !after.isEmpty()) {
            start = things.size();
            for (int i = 0; i < things.size(); i++) {
                if (after.equals(nameOf(things.get(i)))) {
                    start = i + 1;
                    break;
                }
            }
        }
        int end = Math.min(things.size(), start + limit);
        List<JsonObject> page = new ArrayList<>(things.subList(Math.min(start, end), end));
        String next = end < things.size() && !page.isEmpty() ? nameOf(page.get(page.size() - 1)) : null;
        return Store.listing(page, next);
    }

    private static String nameOf(JsonObject thing) {
        return thing.getAsJsonObject("data").get("name").getAsString();
    }

    // ---- /r/...

    private JsonElement subredditPath(String[] s, Map<String, String> q, String viewer) {
        if (s.length < 3) throw notFound();
        String sr = s[2];
        if (s.length == 3) return posts(inSubreddits(sr), "hot", q, viewer, store.sub(sr) != null);
        String what = s[3];
        if (what.equals("about")) {
            // random is honored only for about; on reddit /r/random itself also leads to a random
            // subreddit, while here that path gives 404 unless a subreddit has that name.
            Sub sub = sr.equalsIgnoreCase("random") ? randomSub() : store.sub(sr);
            if (sub == null) throw notFound();
            if (s.length == 4) return Store.thing("t5", store.subData(sub, viewer));
            if (s[4].equals("moderators")) return moderators(sub);
            throw notFound();
        }
        if (what.equals("search")) return search(sr, q, viewer);
        if (what.equals("comments") && s.length > 4) return commentsPage(s[4], q, viewer);
        return posts(inSubreddits(sr), what, q, viewer, store.sub(sr) != null);
    }

    private Sub randomSub() {
        List<Sub> safe = new ArrayList<>();
        for (Sub sub : store.subs.values()) if (!sub.over18) safe.add(sub);
        return safe.get(random.nextInt(safe.size()));
    }

    private JsonObject moderators(Sub sub) {
        JsonArray children = new JsonArray();
        for (String name : sub.moderators) {
            User u = store.user(name);
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("id", "t2_" + (u == null ? name : u.id));
            o.addProperty("date", sub.created);
            JsonArray perms = new JsonArray();
            // Every moderator is listed with full permissions, whatever permissions reddit would
            // show.
            perms.add("all");
            o.add("mod_permissions", perms);
            children.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("children", children);
        JsonObject list = new JsonObject();
        list.addProperty("kind", "UserList");
        list.add("data", data);
        return list;
    }

    private JsonObject search(String sr, Map<String, String> q, String viewer) {
        String query = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        boolean restrict = sr != null && ("on".equals(q.get("restrict_sr")) || "true".equals(q.get("restrict_sr"))
                || "1".equals(q.get("restrict_sr")));
        long period = periodSeconds(q.getOrDefault("t", "all"));
        long now = Store.now();
        List<Post> out = new ArrayList<>();
        for (Post p : store.posts.values()) {
            if (p.deleted || store.isHidden(viewer, p.fullName())) continue;
            if (restrict && !p.sr.equalsIgnoreCase(sr)) continue;
            if (now - p.created > period) continue;
            String text = (p.title + " " + p.selftext).toLowerCase(Locale.ROOT);
            boolean match = !query.isEmpty();
            // Each query word must occur as a plain substring of title plus selftext, a much
            // simpler match than reddit's search.
            for (String word : query.split("\\s+")) match &= text.contains(word);
            if (match) out.add(p);
        }
        String sort = q.getOrDefault("sort", "relevance");
        Comparator<Post> order = sort.equals("relevance")
                ? Comparator.comparing((Post p) -> !p.title.toLowerCase(Locale.ROOT).contains(query))
                        .thenComparing(postOrder("top"))
                : postOrder(sort);
        out.sort(order);
        return page(postThings(out, viewer), q);
    }

    // ---- /comments/{id}

    private JsonElement commentsPage(String postId, Map<String, String> q, String viewer) {
        Post p = store.post(postId);
        if (p == null) throw notFound();
        String sort = q.getOrDefault("sort", "confidence");
        Integer depth = q.containsKey("depth") ? Integer.valueOf(q.get("depth")) : null;
        List<JsonObject> top = new ArrayList<>();
        Comment focus = q.containsKey("comment") ? store.comment(q.get("comment")) : null;
        if (focus != null && focus.postId.equals(p.id)) {
            int context = q.containsKey("context") ? Integer.parseInt(q.get("context")) : 0;
            List<Comment> path = new ArrayList<>();
            Comment c = focus;
            path.add(0, c);
            while (context-- > 0 && c.parent.startsWith("t1_")) {
                c = store.comment(c.parent);
                path.add(0, c);
            }
            top.add(commentTree(path.get(0), path, sort, viewer, 1, depth));
        } else {
            top.addAll(replies("t3_" + p.id, sort, viewer, 1, depth));
        }
        JsonArray pages = new JsonArray();
        List<JsonObject> link = new ArrayList<>();
        link.add(Store.thing("t3", store.postData(p, viewer)));
        pages.add(Store.listing(link, null));
        pages.add(Store.listing(top, null));
        return pages;
    }

    private Comparator<Comment> commentOrder(String sort) {
        switch (sort) {
            case "new":
                return Comparator.comparingLong((Comment c) -> c.created).reversed();
            case "old":
                return Comparator.comparingLong((Comment c) -> c.created);
            case "controversial":
                // Comments rank by the smaller of ups and downs here, whereas reddit applies the
                // same controversy formula to comments as to posts.
                return Comparator.comparingInt((Comment c) -> Math.min(c.ups, c.downs)).reversed();
            default:
                // Confidence, the default, is plain score here; reddit ranks it by the lower bound
                // of a Wilson score interval on the vote ratio.
                return Comparator.comparingInt((Comment c) -> store.score(c.fullName())).reversed();
        }
    }

    /** The shown children of a parent as things; those marked "more" go into one trailing stub. */
    private List<JsonObject> replies(String parent, String sort, String viewer, int level, Integer depthLimit) {
        List<Comment> kids = store.children(parent);
        kids.sort(commentOrder(sort));
        List<JsonObject> out = new ArrayList<>();
        List<String> hidden = new ArrayList<>();
        if (depthLimit != null && level > depthLimit) {
            if (!kids.isEmpty()) out.add(more(parent, "_", new ArrayList<>(), level - 1));
            return out;
        }
        for (Comment k : kids) {
            // Which comments collapse into a more stub is set by each comment's more flag; the
            // limit parameter reddit uses to cut comment trees is not read.
            if (k.more) hidden.add(k.id);
            else out.add(commentTree(k, null, sort, viewer, level, depthLimit));
        }
        if (!hidden.isEmpty()) out.add(more(parent, hidden.get(0), hidden, level - 1));
        return out;
    }

    private JsonObject more(String parent, String id, List<String> ids, int depth) {
        JsonObject d = new JsonObject();
        d.addProperty("count", ids.size());
        d.addProperty("name", "t1_" + id);
        d.addProperty("id", id);
        d.addProperty("parent_id", parent);
        d.addProperty("depth", depth);
        JsonArray children = new JsonArray();
        for (String i : ids) children.add(i);
        d.add("children", children);
        return Store.thing("more", d);
    }

    /** A comment with its replies nested; along a focus path only the next comment on the path. */
    private JsonObject commentTree(Comment c, List<Comment> path, String sort, String viewer, int level,
                                   Integer depthLimit) {
        JsonObject d = store.commentData(c, viewer);
        d.addProperty("depth", level - 1);
        List<JsonObject> kids;
        int at = path == null ? -1 : path.indexOf(c);
        if (at >= 0 && at < path.size() - 1) {
            kids = new ArrayList<>();
            kids.add(commentTree(path.get(at + 1), path, sort, viewer, level + 1, depthLimit));
        } else {
            kids = replies(c.fullName(), sort, viewer, level + 1, depthLimit);
        }
        if (!kids.isEmpty()) d.add("replies", Store.listing(kids, null));
        return Store.thing("t1", d);
    }

    private JsonObject moreChildren(Map<String, String> q, String viewer) {
        JsonArray things = new JsonArray();
        for (String id : q.getOrDefault("children", "").split(",")) {
            Comment c = store.comment(id.trim());
            if (c != null) addFlat(c, things, viewer);
        }
        JsonObject data = new JsonObject();
        data.add("things", things);
        return jsonWrap(data);
    }

    private void addFlat(Comment c, JsonArray things, String viewer) {
        things.add(Store.thing("t1", store.commentData(c, viewer)));
        List<Comment> kids = store.children(c.fullName());
        kids.sort(commentOrder("confidence"));
        for (Comment k : kids) addFlat(k, things, viewer);
    }

    // ---- /user/...

    private JsonElement userPath(String[] s, Map<String, String> q, String viewer) {
        if (s.length < 4) throw notFound();
        User u = store.user(s[2]);
        if (u == null) throw notFound();
        String where = s[3];
        // "liked" and "disliked" are reddit's older names of the upvoted and downvoted listings
        if (where.equals("liked")) where = "upvoted";
        if (where.equals("disliked")) where = "downvoted";
        if (where.equals("m") && s.length > 4) {
            Multi m = multi(u, s[4]);
            List<String> srs = m.subreddits;
            return posts(p -> Store.containsIgnoreCase(srs, p.sr), s.length > 5 ? s[5] : "hot", q, viewer, false);
        }
        if (where.equals("about")) return Store.thing("t2", store.accountData(u));
        boolean self = u.name.equalsIgnoreCase(viewer);
        List<Post> posts = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        switch (where) {
            case "overview":
            case "submitted":
            case "comments":
            case "gilded":
                for (Post p : store.posts.values()) {
                    if (!p.deleted && p.author.equalsIgnoreCase(u.name) && !where.equals("comments")
                            && (!where.equals("gilded") || p.gilded > 0)) posts.add(p);
                }
                for (Comment c : store.comments.values()) {
                    if (!c.deleted && c.author.equalsIgnoreCase(u.name) && !where.equals("submitted")
                            && (!where.equals("gilded") || c.gilded > 0)) comments.add(c);
                }
                break;
            case "upvoted":
            case "downvoted":
            case "saved":
            case "hidden":
                if (!self) throw new HttpError(403, "Forbidden");
                for (Post p : store.posts.values()) {
                    if (!p.deleted && mine(u, where, p.fullName())) posts.add(p);
                }
                for (Comment c : store.comments.values()) {
                    if (!c.deleted && !where.equals("hidden") && mine(u, where, c.fullName())) comments.add(c);
                }
                break;
            default:
                throw notFound();
        }
        String sort = q.getOrDefault("sort", "new");
        List<Object[]> rows = new ArrayList<>();
        for (Post p : posts) rows.add(new Object[]{p.created, store.score(p.fullName()), Store.thing("t3", store.postData(p, viewer))});
        for (Comment c : comments) rows.add(new Object[]{c.created, store.score(c.fullName()), Store.thing("t1", store.commentData(c, viewer))});
        // Any sort other than top means newest first; reddit's hot and controversial sorts and the
        // t period are not applied to user listings here.
        rows.sort(sort.equals("top") ? Comparator.comparingInt((Object[] r) -> (Integer) r[1]).reversed()
                : Comparator.comparingLong((Object[] r) -> (Long) r[0]).reversed());
        List<JsonObject> things = new ArrayList<>();
        for (Object[] r : rows) things.add((JsonObject) r[2]);
        return page(things, q);
    }

    private static boolean mine(User u, String where, String fullName) {
        switch (where) {
            case "upvoted": return u.votes.getOrDefault(fullName, 0) > 0;
            case "downvoted": return u.votes.getOrDefault(fullName, 0) < 0;
            case "saved": return u.saved.contains(fullName);
            default: return u.hidden.contains(fullName);
        }
    }

    private static Multi multi(User u, String name) {
        for (Multi m : u.multis) if (m.name.equalsIgnoreCase(name)) return m;
        throw notFound();
    }

    // ---- /subreddits/...

    private JsonElement subredditsPath(String[] s, Map<String, String> q, String viewer) {
        if (s.length < 3) throw notFound();
        List<Sub> out = new ArrayList<>();
        String where = s[2];
        if (where.equals("mine")) {
            User u = store.user(requireUser(viewer));
            String kind = s.length > 3 ? s[3] : "subscriber";
            for (Sub sub : store.subs.values()) {
                if (kind.equals("moderator") ? Store.containsIgnoreCase(sub.moderators, u.name)
                        : kind.equals("subscriber") && Store.containsIgnoreCase(u.subscriptions, sub.name)) out.add(sub);
            }
        } else if (where.equals("search")) {
            String query = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            for (Sub sub : store.subs.values()) {
                String text = (sub.name + " " + sub.title + " " + sub.publicDescription).toLowerCase(Locale.ROOT);
                if (!query.isEmpty() && text.contains(query)) out.add(sub);
            }
            out.sort(Comparator.comparingLong((Sub x) -> x.subscribers).reversed());
        } else if (where.equals("default") || where.equals("popular")) {
            for (Sub sub : store.subs.values()) {
                if (where.equals("default") ? sub.isDefault : !sub.over18) out.add(sub);
            }
            out.sort(Comparator.comparingLong((Sub x) -> x.subscribers).reversed());
        } else if (where.equals("new")) {
            out.addAll(store.subs.values());
            out.sort(Comparator.comparingLong((Sub x) -> x.created).reversed());
        } else if (!where.equals("gold") && !where.equals("employee")) {
            throw notFound();
        }
        List<JsonObject> things = new ArrayList<>();
        for (Sub sub : out) things.add(Store.thing("t5", store.subData(sub, viewer)));
        return page(things, q);
    }

    // ---- /message/...

    private JsonElement inbox(String where, Map<String, String> q, String viewer) {
        List<Message> out = new ArrayList<>();
        if (where.equals("sent")) {
            for (Message m : store.messages) if (m.comment == null && m.author.equalsIgnoreCase(viewer)) out.add(0, m);
            out.sort(Comparator.comparingLong((Message m) -> m.created).reversed());
        } else {
            for (Message m : store.inbox(viewer)) {
                boolean keep;
                switch (where) {
                    case "inbox": keep = true; break;
                    case "unread": keep = m.isNew; break;
                    case "messages": keep = m.comment == null; break;
                    case "comments": keep = "comment_reply".equals(m.type); break;
                    case "selfreply": keep = "post_reply".equals(m.type); break;
                    case "mentions": keep = "username_mention".equals(m.type); break;
                    default: throw notFound();
                }
                if (keep) out.add(m);
            }
        }
        List<JsonObject> things = new ArrayList<>();
        for (Message m : out) things.add(store.messageThing(m, viewer));
        return page(things, q);
    }

    // ---- /api/...

    private static JsonObject jsonWrap(JsonObject data) {
        JsonObject json = new JsonObject();
        json.add("errors", new JsonArray());
        if (data != null) json.add("data", data);
        JsonObject o = new JsonObject();
        o.add("json", json);
        return o;
    }

    /** {"json": {"errors": [[reason, explanation, field]]}} — JRAW turns it into ApiException. */
    private static JsonObject apiError(String reason, String explanation, String field) {
        JsonArray err = new JsonArray();
        err.add(reason);
        err.add(explanation);
        err.add(field);
        JsonObject o = jsonWrap(null);
        o.getAsJsonObject("json").getAsJsonArray("errors").add(err);
        return o;
    }

    private static JsonObject things(JsonObject thing) {
        JsonArray arr = new JsonArray();
        arr.add(thing);
        JsonObject data = new JsonObject();
        data.add("things", arr);
        return jsonWrap(data);
    }

    private JsonElement apiPath(String method, String[] s, Map<String, String> q, String viewer) {
        String rest = String.join("/", java.util.Arrays.copyOfRange(s, 2, s.length));
        switch (rest) {
            case "v1/me":
                return store.accountData(store.user(requireUser(viewer)));
            case "info": {
                List<JsonObject> out = new ArrayList<>();
                for (String id : q.getOrDefault("id", "").split(",")) {
                    id = id.trim();
                    if (id.startsWith("t3_") && store.post(id) != null) out.add(Store.thing("t3", store.postData(store.post(id), viewer)));
                    if (id.startsWith("t1_") && store.comment(id) != null) out.add(Store.thing("t1", store.commentData(store.comment(id), viewer)));
                    if (id.startsWith("t5_")) {
                        for (Sub sub : store.subs.values()) if (("t5_" + sub.id).equals(id)) out.add(Store.thing("t5", store.subData(sub, viewer)));
                    }
                }
                return Store.listing(out, null);
            }
            case "morechildren":
                return moreChildren(q, viewer);
            case "trending_subreddits": {
                JsonObject o = new JsonObject();
                JsonArray names = new JsonArray();
                for (String t : store.trending) names.add(t);
                o.add("subreddit_names", names);
                o.addProperty("comment_count", 0);
                o.addProperty("comment_url", "/r/trendingsubreddits/");
                return o;
            }
            case "search_reddit_names": {
                String query = q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
                boolean nsfw = "true".equals(q.get("include_over_18"));
                boolean exact = "true".equals(q.get("exact"));
                JsonArray names = new JsonArray();
                for (Sub sub : store.subs.values()) {
                    String name = sub.name.toLowerCase(Locale.ROOT);
                    if ((nsfw || !sub.over18) && (exact ? name.equals(query) : name.startsWith(query))) names.add(sub.name);
                }
                JsonObject o = new JsonObject();
                o.add("names", names);
                return o;
            }
            case "multi/mine": {
                User u = store.user(requireUser(viewer));
                JsonArray arr = new JsonArray();
                for (Multi m : u.multis) arr.add(Store.thing("LabeledMulti", store.multiData(u, m)));
                return arr;
            }
            default:
                break;
        }
        if (rest.startsWith("v1/user/") && rest.endsWith("/trophies") && s.length == 6) {
            User u = store.user(s[4]);
            if (u == null) throw notFound();
            JsonArray trophies = new JsonArray();
            for (int i = 0; i < u.trophies.size(); i++) {
                trophies.add(Store.thing("t6", store.trophyData(u.trophies.get(i), i)));
            }
            JsonObject data = new JsonObject();
            data.add("trophies", trophies);
            return Store.thing("TrophyList", data);
        }
        if (rest.startsWith("multi/user/") && s.length == 7 && s[5].equals("m")) {
            User u = store.user(s[4]);
            if (u == null) throw notFound();
            return Store.thing("LabeledMulti", store.multiData(u, multi(u, s[6])));
        }
        if (!method.equals("POST")) throw notFound();
        return post(rest, q, store.user(requireUser(viewer)));
    }

    private List<String> ids(Map<String, String> q) {
        List<String> out = new ArrayList<>();
        for (String id : q.getOrDefault("id", "").split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    private boolean exists(String fullName) {
        return fullName.startsWith("t3_") ? store.post(fullName) != null
                : fullName.startsWith("t1_") && store.comment(fullName) != null;
    }

    private JsonElement post(String rest, Map<String, String> q, User me) {
        JsonObject ok = new JsonObject();
        switch (rest) {
            case "vote": {
                String id = q.getOrDefault("id", "");
                if (!exists(id)) throw new HttpError(400, "Bad Request");
                int dir = Integer.parseInt(q.getOrDefault("dir", "0"));
                if (dir == 0) me.votes.remove(id);
                else me.votes.put(id, dir > 0 ? 1 : -1);
                return ok;
            }
            case "save":
            case "unsave":
                for (String id : ids(q)) {
                    if (!exists(id)) throw new HttpError(400, "Bad Request");
                    if (rest.equals("save")) me.saved.add(id);
                    else me.saved.remove(id);
                }
                return ok;
            case "hide":
            case "unhide":
                for (String id : ids(q)) {
                    if (rest.equals("hide")) me.hidden.add(id);
                    else me.hidden.remove(id);
                }
                return ok;
            case "subscribe": {
                List<String> names = new ArrayList<>();
                if (q.get("sr_name") != null) Collections.addAll(names, q.get("sr_name").split(","));
                if (q.get("sr") != null) {
                    for (String full : q.get("sr").split(",")) {
                        for (Sub sub : store.subs.values()) if (("t5_" + sub.id).equals(full.trim())) names.add(sub.name);
                    }
                }
                boolean sub = "sub".equals(q.get("action"));
                for (String name : names) {
                    Sub sr = store.sub(name.trim());
                    if (sr == null) throw notFound();
                    boolean has = Store.containsIgnoreCase(me.subscriptions, sr.name);
                    if (sub && !has) {
                        me.subscriptions.add(sr.name);
                        sr.subscribers++;
                    } else if (!sub && has) {
                        me.subscriptions.removeIf(x -> x.equalsIgnoreCase(sr.name));
                        sr.subscribers--;
                    }
                }
                return ok;
            }
            case "read_message":
            case "unread_message": {
                Set<String> ids = new LinkedHashSet<>(ids(q));
                for (Message m : store.inbox(me.name)) if (ids.contains(m.fullName())) m.isNew = rest.equals("unread_message");
                return ok;
            }
            case "read_all_messages":
                for (Message m : store.inbox(me.name)) m.isNew = false;
                return ok;
            case "comment":
                return comment(q, me);
            case "editusertext": {
                String id = q.getOrDefault("thing_id", "");
                String text = q.getOrDefault("text", "");
                if (id.startsWith("t1_") && store.comment(id) != null) {
                    Comment c = store.comment(id);
                    if (!c.author.equalsIgnoreCase(me.name)) throw new HttpError(403, "Forbidden");
                    if (text.trim().isEmpty()) return apiError("NO_TEXT", "we need something here", "text");
                    c.body = text;
                    c.edited = Store.now();
                    return things(Store.thing("t1", store.commentData(c, me.name)));
                }
                if (id.startsWith("t3_") && store.post(id) != null && store.post(id).self) {
                    Post p = store.post(id);
                    if (!p.author.equalsIgnoreCase(me.name)) throw new HttpError(403, "Forbidden");
                    p.selftext = text;
                    p.edited = Store.now();
                    return things(Store.thing("t3", store.postData(p, me.name)));
                }
                throw new HttpError(400, "Bad Request");
            }
            case "del": {
                String id = q.getOrDefault("id", "");
                String author = store.authorOf(id);
                if (author == null) throw new HttpError(400, "Bad Request");
                if (!author.equalsIgnoreCase(me.name)) throw new HttpError(403, "Forbidden");
                if (id.startsWith("t1_")) store.comment(id).deleted = true;
                else store.post(id).deleted = true;
                return ok;
            }
            case "compose": {
                String to = q.getOrDefault("to", "").replaceFirst("^/?u/", "");
                String subject = q.getOrDefault("subject", "");
                String text = q.getOrDefault("text", "");
                User dest = store.user(to);
                if (dest == null) return apiError("USER_DOESNT_EXIST", "that user doesn't exist", "to");
                if (subject.trim().isEmpty()) return apiError("NO_SUBJECT", "please enter a subject", "subject");
                if (text.trim().isEmpty()) return apiError("NO_TEXT", "we need something here", "text");
                Message m = new Message();
                m.id = store.newId("m");
                m.author = me.name;
                m.dest = dest.name;
                m.subject = subject;
                m.body = text;
                m.isNew = true;
                m.created = Store.now();
                store.messages.add(m);
                return jsonWrap(null);
            }
            case "submit":
                return submit(q, me);
            default:
                throw notFound();
        }
    }

    private JsonElement comment(Map<String, String> q, User me) {
        String parent = q.getOrDefault("thing_id", "");
        String text = q.getOrDefault("text", "");
        if (text.trim().isEmpty()) return apiError("NO_TEXT", "we need something here", "text");
        if (parent.startsWith("t4_")) {
            Message original = null;
            for (Message m : store.messages) if (m.comment == null && m.fullName().equals(parent)) original = m;
            if (original == null) return apiError("DELETED_COMMENT", "that message doesn't exist", "parent");
            Message m = new Message();
            m.id = store.newId("m");
            m.author = me.name;
            m.dest = original.author.equalsIgnoreCase(me.name) ? original.dest : original.author;
            m.subject = original.subject.startsWith("re: ") ? original.subject : "re: " + original.subject;
            m.body = text;
            m.parentId = parent;
            m.firstMessage = original.firstMessage != null ? original.firstMessage : parent;
            m.isNew = true;
            m.created = Store.now();
            store.messages.add(m);
            return things(store.messageThing(m, me.name));
        }
        Post post;
        if (parent.startsWith("t3_")) post = store.post(parent);
        else if (parent.startsWith("t1_") && store.comment(parent) != null) post = store.post(store.comment(parent).postId);
        else post = null;
        if (post == null || post.deleted && parent.startsWith("t3_")
                || parent.startsWith("t1_") && store.comment(parent).deleted) {
            return apiError("DELETED_COMMENT", "that comment has been deleted", "parent");
        }
        Comment c = new Comment();
        c.id = store.newId("c");
        c.postId = post.id;
        c.parent = parent;
        c.author = me.name;
        c.body = text;
        c.created = Store.now();
        store.comments.put(c.id, c);
        me.votes.put(c.fullName(), 1);
        store.notifyFor(c, true);
        JsonObject d = store.commentData(c, me.name);
        return things(Store.thing("t1", d));
    }

    private JsonElement submit(Map<String, String> q, User me) {
        Sub sr = store.sub(q.get("sr"));
        if (sr == null) return apiError("SUBREDDIT_NOEXIST", "that subreddit doesn't exist", "sr");
        String title = q.getOrDefault("title", "");
        if (title.trim().isEmpty()) return apiError("NO_TEXT", "we need something here", "title");
        boolean self = !"link".equals(q.get("kind"));
        String url = q.get("url");
        if (!self && (url == null || !url.matches("https?://[^/\\s]+.*"))) {
            return apiError("NO_URL", "a url is required", "url");
        }
        Post p = new Post();
        p.id = store.newId("p");
        p.sr = sr.name;
        p.author = me.name;
        p.title = title;
        p.self = self;
        p.selftext = self ? q.getOrDefault("text", "") : "";
        p.url = self ? "https://www.reddit.com/r/" + sr.name + "/comments/" + p.id + "/" : url;
        p.created = Store.now();
        store.posts.put(p.id, p);
        me.votes.put(p.fullName(), 1);
        JsonObject data = new JsonObject();
        data.addProperty("url", "https://www.reddit.com/r/" + sr.name + "/comments/" + p.id + "/" + Store.slug(title) + "/");
        data.addProperty("id", p.id);
        data.addProperty("name", p.fullName());
        data.addProperty("drafts_count", 0);
        return jsonWrap(data);
    }
}
