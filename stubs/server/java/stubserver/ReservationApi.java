// Stand-in for the app's backend: bookings (预约服务) – venues AR, activities AC, services SE, red bases RB.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Backend.page;
import static stubserver.Backend.str;

class ReservationApi {

    static void register(final Backend b) {
        DoubleListApi.daysToTimes(b.table("activities"));
        // A booking category's rows in three sections by "area": 0 党建服务中心, 1 居民区, 2 其他;
        // also as one page (partyResources) for the paged caller.
        b.route("articleContent/appointmentGetList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject category = b.find("categories", "id", str(body, "categoryId"));
                if (category == null || !str(category, "group").equals("AT")) {
                    throw new Backend.Refused("预约分类不存在");
                }
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject r : b.table(table(str(category, "typeId")))) {
                    JsonObject copy = r.deepCopy();
                    if (str(category, "typeId").equals("AC")) {
                        int n = 0;
                        for (JsonObject p : b.table("participations")) {
                            if (str(p, "activityId").equals(str(r, "id"))) {
                                n++;
                            }
                        }
                        copy.addProperty("signNumber", String.valueOf(n));
                        copy.addProperty("isSignUp", DoubleListApi.linked(b, "participations", "activityId", str(body, "userId"), str(r, "id")) ? "yes" : "no");
                    }
                    rows.add(copy);
                }
                String[] sections = {"partyServiceCenterList", "residentialAreaList", "otherList"};
                JsonObject json = page(rows, body);
                json.add("partyResources", json.remove("records"));
                json.addProperty("pageNo", String.valueOf(Backend.num(body, "pageNo", 1)));
                for (int i = 0; i < sections.length; i++) {
                    JsonArray list = new JsonArray();
                    for (JsonObject r : rows) {
                        if (str(r, "area").equals(String.valueOf(i))) {
                            list.add(r);
                        }
                    }
                    json.add(sections[i], list);
                }
                return json;
            }
        });
        b.route("articleContent/getRedBaseList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                return page(b.table("redBases"), body);
            }
        });
        // `type` is the category code (AR/AC/SE); the home page's party fragment sends a category id, meaning activities.
        b.route("articleContent/getAppointmentDetails", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject row = b.find(table(str(body, "type")), "id", str(body, "id"));
                if (row == null) {
                    throw new Backend.Refused("预约项目不存在");
                }
                return row.deepCopy();
            }
        });
    }

    private static String table(String typeId) {
        if (typeId.equals("AR")) {
            return "venues";
        }
        if (typeId.equals("SE")) {
            return "services";
        }
        return typeId.equals("RB") ? "redBases" : "activities";
    }
}
