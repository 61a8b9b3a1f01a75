package net.dean.jraw.models;

import net.dean.jraw.util.DataNode;

/** Stand-in for JRAW 0.9's Thumbnails: a submission's preview image ("preview.images[0]"). */
public class Thumbnails extends JsonModel {
    public Thumbnails(DataNode dataNode) {
        super(dataNode);
    }

    /** The full-size preview. */
    public Image getSource() {
        return new Image(getDataNode().get("source"));
    }

    /** Stand-in for JRAW 0.9's Thumbnails.Image: one preview image's URL and size. */
    public static class Image {
        private final DataNode node;

        Image(DataNode node) {
            this.node = node;
        }

        public String getUrl() {
            return node.get("url").asText();
        }

        public int getWidth() {
            return node.get("width").asInt();
        }

        public int getHeight() {
            return node.get("height").asInt();
        }
    }
}
