/*
 * Holds the options of one comment-page request, set once through Builder; every option but the id
 * may stay null, and build copies the builder's fields.
 */
package net.dean.jraw.http;

import net.dean.jraw.models.CommentSort;

/** Stand-in for JRAW 0.9's SubmissionRequest: which submission page to fetch (GET /comments/{id}). */
public class SubmissionRequest {
    private final String id;
    private final CommentSort sort;
    private final String focus;
    private final Integer context;
    private final Integer depth;
    private final Integer limit;

    private SubmissionRequest(Builder b) {
        id = b.id;
        sort = b.sort;
        focus = b.focus;
        context = b.context;
        depth = b.depth;
        limit = b.limit;
    }

    public String getId() {
        return id;
    }

    public CommentSort getSort() {
        return sort;
    }

    public String getFocus() {
        return focus;
    }

    public Integer getContext() {
        return context;
    }

    public Integer getDepth() {
        return depth;
    }

    public Integer getLimit() {
        return limit;
    }

    public static class Builder {
        private final String id;
        private CommentSort sort;
        private String focus;
        private Integer context;
        private Integer depth;
        private Integer limit;

        public Builder(String id) {
            this.id = id;
        }

        public Builder sort(CommentSort sort) {
            this.sort = sort;
            return this;
        }

        public Builder focus(String commentId) {
            this.focus = commentId;
            return this;
        }

        public Builder context(Integer context) {
            this.context = context;
            return this;
        }

        public Builder depth(Integer depth) {
            this.depth = depth;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public SubmissionRequest build() {
            return new SubmissionRequest(this);
        }
    }
}
