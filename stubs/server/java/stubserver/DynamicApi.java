// Stand-in for the app's backend: category lists (getType) and org twinning (结对子) – partner orgs, requests, audits.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Backend.page;
import static stubserver.Backend.str;

class DynamicApi {

    /** A request nobody answered within this time counts as expired (status "3"). */
    static final long EXPIRES = 7 * DoubleListApi.DAY;

    static void register(final Backend b) {
        DoubleListApi.daysToTimes(b.table("inpairs"));
        // Categories of one group: PR (news tabs), AT (bookings), WP (party school).
        b.route("articleContent/getType", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonArray categorys = new JsonArray();
                for (JsonObject c : b.table("categories")) {
                    if (str(c, "group").equals(str(body, "type"))) {
                        categorys.add(c.deepCopy());
                    }
                }
                JsonObject json = new JsonObject();
                json.add("categorys", categorys);
                return json;
            }
        });
        // Orgs to pair with, grouped by parent: type OR = party orgs (with the street committee JD), ZQ = resident units.
        b.route("loginContent/partyOrgExcludeSelf", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String own = str(AccountApi.user(b, str(body, "userId")), "orgId");
                Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
                for (JsonObject org : b.table("partyOrgs")) {
                    String type = str(org, "type").equals("JD") ? "OR" : str(org, "type");
                    if (!type.equals(str(body, "type")) || str(org, "id").equals(own)) {
                        continue;
                    }
                    if (!groups.containsKey(str(org, "parentName"))) {
                        groups.put(str(org, "parentName"), new JsonArray());
                    }
                    groups.get(str(org, "parentName")).add(org.deepCopy());
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                    JsonObject parent = new JsonObject();
                    parent.addProperty("name", g.getKey());
                    parent.add("partyOrgList", g.getValue());
                    list.add(parent);
                }
                JsonObject json = new JsonObject();
                json.add("parentOrgList", list);
                return json;
            }
        });
        b.route("inpairs/insertInpairs", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String own = orgOf(b, str(body, "userId"));
                String other = str(body, "topairsId");
                if (b.find("partyOrgs", "id", other) == null) {
                    throw new Backend.Refused("请选择结对组织");
                }
                if (other.equals(own)) {
                    throw new Backend.Refused("不能与本组织结对");
                }
                for (JsonObject p : b.table("inpairs")) {
                    boolean same = (str(p, "fromOrgId").equals(own) && str(p, "toOrgId").equals(other))
                            || (str(p, "fromOrgId").equals(other) && str(p, "toOrgId").equals(own));
                    if (same && status(p).equals("0")) {
                        throw new Backend.Refused("已有待处理的结对申请");
                    }
                    if (same && status(p).equals("1")) {
                        throw new Backend.Refused("已与该组织结对");
                    }
                }
                JsonObject p = new JsonObject();
                p.addProperty("id", b.nextId("inpairs"));
                p.addProperty("fromOrgId", own);
                p.addProperty("toOrgId", other);
                p.addProperty("userId", str(body, "userId"));
                p.addProperty("createdTime", System.currentTimeMillis());
                p.addProperty("status", "0");
                b.table("inpairs").add(p);
                return new JsonObject();
            }
        });
        // The org's requests, sent and received, newest first; each row names the other org.
        b.route("inpairs/inpairsList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String own = orgOf(b, str(body, "userId"));
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject p : b.table("inpairs")) {
                    boolean received = str(p, "toOrgId").equals(own);
                    if (!received && !str(p, "fromOrgId").equals(own)) {
                        continue;
                    }
                    JsonObject other = b.find("partyOrgs", "id", str(p, received ? "fromOrgId" : "toOrgId"));
                    String status = status(p);
                    JsonObject r = new JsonObject();
                    r.addProperty("id", str(p, "id"));
                    r.addProperty("name", str(other, "name"));
                    r.addProperty("type", str(other, "type"));
                    r.addProperty("isDanggongwei", str(other, "type").equals("JD") ? "1" : "0");
                    r.addProperty("liaisonName", str(other, "liaisonName"));
                    r.addProperty("liaisonTelephone", str(other, "liaisonTelephone"));
                    r.addProperty("createdTime", p.get("createdTime").getAsLong());
                    r.addProperty("status", status);
                    r.addProperty("statusDesc", statusDesc(status, received));
                    r.addProperty("statusFlag", received && status.equals("0"));
                    rows.add(r);
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    public int compare(JsonObject x, JsonObject y) {
                        return Long.compare(y.get("createdTime").getAsLong(), x.get("createdTime").getAsLong());
                    }
                });
                return page(rows, body);
            }
        });
        // The receiving org agrees ("1") or refuses ("2"); the applicant then sees the new status.
        b.route("inpairs/submitAudit", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String own = orgOf(b, str(body, "userId"));
                JsonObject p = b.find("inpairs", "id", str(body, "inpairsId"));
                if (p == null) {
                    throw new Backend.Refused("结对申请不存在");
                }
                if (!str(p, "toOrgId").equals(own)) {
                    throw new Backend.Refused("无权处理该结对申请");
                }
                if (status(p).equals("3")) {
                    throw new Backend.Refused("该结对申请已过期");
                }
                if (!status(p).equals("0")) {
                    throw new Backend.Refused("该结对申请已处理");
                }
                if (!str(body, "status").equals("1") && !str(body, "status").equals("2")) {
                    throw new Backend.Refused("审核状态错误");
                }
                p.addProperty("status", str(body, "status"));
                p.addProperty("handleComments", str(body, "handle_comments"));
                p.addProperty("handleTime", System.currentTimeMillis());
                return new JsonObject();
            }
        });
    }

    private static String orgOf(Backend b, String userId) {
        String orgId = str(AccountApi.user(b, userId), "orgId");
        if (orgId.isEmpty()) {
            throw new Backend.Refused("您不属于任何党组织");
        }
        return orgId;
    }

    private static String status(JsonObject p) {
        boolean stale = System.currentTimeMillis() - p.get("createdTime").getAsLong() > EXPIRES;
        return str(p, "status").equals("0") && stale ? "3" : str(p, "status");
    }

    private static String statusDesc(String status, boolean received) {
        if (status.equals("0")) {
            return received ? "待审核" : "等待对方审核";
        }
        if (status.equals("1")) {
            return "结对成功";
        }
        return status.equals("2") ? (received ? "已拒绝" : "对方已拒绝") : "已过期";
    }
}
