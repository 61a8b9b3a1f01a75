package localreddit;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for imgur's pages, part of the local server: an image or album page carries its data as
 * the line {@code image : {...},} in the page script, and an album's images come as JSON from
 * ajaxalbums/getimages/ID/hit.json. Data from media/imgur.json; anything else is not there (null).
 */
final class Imgur {
    private final JsonObject images;
    private final JsonObject albums;

    Imgur(String json) {
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        images = data.getAsJsonObject("images");
        albums = data.getAsJsonObject("albums");
    }

    /** The page or album list at this path of imgur.com, or null. */
    String answer(String path) {
        String[] parts = path.replaceFirst("^/", "").split("/");
        if (parts.length == 4 && parts[0].equals("ajaxalbums") && parts[1].equals("getimages") && albums.has(parts[2])) {
            JsonArray list = new JsonArray();
            for (JsonElement id : albums.getAsJsonObject(parts[2]).getAsJsonArray("images")) {
                list.add(image(id.getAsString()));
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.add("images", list);
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.addProperty("success", true);
            return o.toString();
        }
        String id = parts[parts.length - 1];
        boolean albumPath = parts.length == 2 && (parts[0].equals("a") || parts[0].equals("gallery"));
        JsonObject item;
        if ((albumPath || parts.length == 1) && albums.has(id)) {
            item = new JsonObject();
            item.addProperty("hash", id);
            item.add("title", albums.getAsJsonObject(id).get("title"));
            item.addProperty("is_album", true);
        } else if (parts.length == 1 && images.has(id)) {
            item = image(id);
            item.addProperty("is_album", false);
        } else {
            return null;
        }
        return "<html><head><title>imgur</title></head><body><script>\n"
                + "    widgetFactory.mergeConfig('gallery', {\n"
                + "        image               : " + item + ",\n"
                + "    });\n</script></body></html>";
    }

    private JsonObject image(String id) {
        JsonObject o = images.getAsJsonObject(id).deepCopy();
        o.addProperty("hash", id);
        return o;
    }
}
