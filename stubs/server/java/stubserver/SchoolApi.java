// Stand-in for the app's backend: the micro party school (微党校) – lessons per category and their files (PDF, images, video).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Backend.page;
import static stubserver.Backend.str;

class SchoolApi {

    static void register(final Backend b) {
        // A category's lessons, newest first.
        b.route("articleContent/microPartySchoolList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject c : b.table("schoolContents")) {
                    if (str(c, "categoryId").equals(str(body, "categoryId"))) {
                        rows.add(0, c);
                    }
                }
                JsonObject json = page(rows, body);
                json.add("contents", json.remove("records"));
                json.addProperty("pageNo", String.valueOf(Backend.num(body, "pageNo", 1)));
                return json;
            }
        });
        // A lesson's files: {filePath, fileName} each, served under /files/.
        b.route("articleContent/microPartySchoolContent", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                if (b.find("schoolContents", "id", str(body, "id")) == null) {
                    throw new Backend.Refused("课程不存在");
                }
                JsonArray contents = new JsonArray();
                for (JsonObject f : b.table("schoolFiles")) {
                    if (str(f, "contentId").equals(str(body, "id"))) {
                        contents.add(f.deepCopy());
                    }
                }
                JsonObject json = new JsonObject();
                json.add("contents", contents);
                return json;
            }
        });
    }
}
