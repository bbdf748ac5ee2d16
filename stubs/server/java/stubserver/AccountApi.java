// Stand-in for the app's backend: login, registration, pickers, account, version and the "my" lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static stubserver.Backend.page;
import static stubserver.Backend.str;

class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(final Backend b) {
        b.route("loginContent/logining", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject user = b.find("users", "loginName", str(body, "loginid"));
                if (user == null) {
                    user = b.find("users", "telephone", str(body, "loginid"));
                }
                if (user == null) {
                    throw new Backend.Refused("账号不存在");
                }
                if (!str(user, "password").equals(str(body, "password"))) {
                    throw new Backend.Refused("密码错误");
                }
                return userJson(user);
            }
        });
        b.route("loginContent/getVerificationCode", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String phone = str(body, "phone");
                if (phone.isEmpty()) {
                    throw new Backend.Refused("请输入手机号");
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                JsonObject row = b.find("codes", "phone", phone);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("phone", phone);
                    b.table("codes").add(row);
                }
                row.addProperty("code", code);
                System.out.println("verification code for " + phone + ": " + code);
                return new JsonObject();
            }
        });
        b.route("loginContent/register", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject user = newUser(b, body);
                String orgId = str(body, "partyOrgId");
                JsonObject org = orgId.isEmpty() ? null : b.find("partyOrgs", "id", orgId);
                if (!orgId.isEmpty() && org == null) {
                    throw new Backend.Refused("党组织不存在");
                }
                user.addProperty("userName", str(body, "name"));
                user.addProperty("sex", str(body, "sex"));
                user.addProperty("joinOrgDate", str(body, "date"));
                user.addProperty("memberType", str(body, "type"));
                user.addProperty("workUnitId", str(body, "workaddress"));
                user.addProperty("orgResidentId", str(body, "orgResidentId"));
                user.addProperty("detailAddress", str(body, "detailAddress"));
                user.addProperty("orgId", orgId);
                for (String key : new String[]{"orgName", "clerkName", "clerkTelephone", "liaisonName", "liaisonTelephone"}) {
                    user.addProperty(key, org == null ? "" : str(org, key.equals("orgName") ? "name" : key));
                }
                user.addProperty("isReport", "no");
                user.addProperty("type", "UR");
                return saveUser(b, user, str(body, "phone"));
            }
        });
        b.route("loginContent/register2", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject user = newUser(b, body);
                for (String key : new String[]{"userName", "sex", "joinOrgDate", "orgId", "orgName", "orgResidentId", "detailAddress",
                        "clerkName", "clerkTelephone", "liaisonName", "liaisonTelephone", "isReport"}) {
                    user.addProperty(key, "");
                }
                user.addProperty("type", "CR");
                return saveUser(b, user, str(body, "phone"));
            }
        });
        b.route("loginContent/partyOrg", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonArray list = new JsonArray();
                for (JsonObject org : b.table("partyOrgs")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(org, "id"));
                    o.addProperty("name", str(org, "name"));
                    list.add(o);
                }
                JsonObject json = new JsonObject();
                json.add("partyOrg", list);
                return json;
            }
        });
        listRoute(b, "workUnit/getWorkUnitList", "workUnitList", "workUnits");
        listRoute(b, "orgResident/orgStreetTownList", "orgStreetTownList", "streetTowns");
        b.route("orgResident/orgPlotServiceList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                List<JsonObject> plots = new ArrayList<JsonObject>();
                for (JsonObject plot : b.table("plots")) {
                    if (str(plot, "residentId").equals(str(body, "residentId"))) {
                        plots.add(plot);
                    }
                }
                JsonObject json = new JsonObject();
                json.add("orgPlots", array(plots));
                return json;
            }
        });
        b.route("account/updateAccount", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject user = user(b, str(body, "userId"));
                if (body.has("telephone")) {
                    JsonObject other = b.find("users", "telephone", str(body, "telephone"));
                    if (other != null && other != user) {
                        throw new Backend.Refused("该手机号已被使用");
                    }
                    user.addProperty("telephone", str(body, "telephone"));
                }
                for (String key : new String[]{"userName", "sex", "cardNo"}) {
                    if (body.has(key)) {
                        user.addProperty(key, str(body, key));
                    }
                }
                if (body.has("joinPartyTime")) {
                    user.addProperty("joinOrgDate", str(body, "joinPartyTime"));
                }
                if (body.has("birthDay")) {
                    user.addProperty("birthDay", dateMillis(str(body, "birthDay")));
                }
                return userJson(user);
            }
        });
        b.route("articleContent/updatePassword", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject user = user(b, str(body, "userId"));
                if (!str(user, "password").equals(str(body, "originPassword"))) {
                    throw new Backend.Refused("原密码错误");
                }
                if (str(body, "password").isEmpty()) {
                    throw new Backend.Refused("新密码不能为空");
                }
                user.addProperty("password", str(body, "password"));
                return new JsonObject();
            }
        });
        b.route("versionContent/version", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject newest = null;
                for (JsonObject v : b.table("versions")) {
                    if (str(v, "os").equals(str(body, "os"))) {
                        newest = v;
                    }
                }
                JsonObject json = new JsonObject();
                json.addProperty("lastVersion", newest == null ? "" : str(newest, "lastVersion"));
                json.addProperty("whatIsNew", newest == null ? "" : str(newest, "whatIsNew"));
                json.addProperty("forceUpgrade", newest == null ? 0 : newest.get("forceUpgrade").getAsInt());
                json.addProperty("upgradeUrl", newest == null ? "" : b.host() + "files/" + str(newest, "upgradeFile"));
                return json;
            }
        });
        b.route("partyActivity/hasParticipateList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                return page(joined(b, "participations", "activityId", "activities", str(body, "userId")), body);
            }
        });
        b.route("partyService/hasClaimList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                return page(joined(b, "claims", "serviceId", "services", str(body, "userId")), body);
            }
        });
        b.route("integrate/myIntegrate", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                List<JsonObject> records = new ArrayList<JsonObject>();
                for (JsonObject r : b.table("integrals")) {
                    if (str(r, "userId").equals(str(body, "userId"))) {
                        records.add(0, r);
                    }
                }
                return integrate(records, body);
            }
        });
        b.route("articleContent/myReadNo", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                return page(HomeApi.articlesOf(b, "reads", str(body, "userId")), body);
            }
        });
        b.route("articleContent/myLikeNo", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                return page(HomeApi.articlesOf(b, "likes", str(body, "userId")), body);
            }
        });
    }

    /** {"integrateSourcePage":{total,records},"account":{"integral":"<sum>"}} over points records, newest first. */
    static JsonObject integrate(List<JsonObject> records, JsonObject body) {
        long sum = 0;
        for (JsonObject r : records) {
            try {
                sum += Long.parseLong(str(r, "integral"));
            } catch (NumberFormatException e) {
                // a record without points adds nothing
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("integral", String.valueOf(sum));
        JsonObject json = new JsonObject();
        json.add("integrateSourcePage", page(records, body));
        json.add("account", account);
        return json;
    }

    static JsonObject user(Backend b, String userId) {
        JsonObject user = b.find("users", "id", userId);
        if (user == null) {
            throw new Backend.Refused("用户不存在");
        }
        return user;
    }

    static JsonObject userJson(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    // Checks the SMS code and that the phone is unused; the common part of both sign-ups.
    private static JsonObject newUser(Backend b, JsonObject body) {
        String phone = str(body, "phone");
        JsonObject code = b.find("codes", "phone", phone);
        if (code == null) {
            throw new Backend.Refused("请先获取验证码");
        }
        if (!str(code, "code").equals(str(body, "verificationCode"))) {
            throw new Backend.Refused("验证码错误");
        }
        if (b.find("users", "loginName", phone) != null || b.find("users", "telephone", phone) != null) {
            throw new Backend.Refused("该手机号已注册");
        }
        if (str(body, "password").isEmpty()) {
            throw new Backend.Refused("密码不能为空");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", b.nextId("users"));
        user.addProperty("loginName", phone);
        user.addProperty("password", str(body, "password"));
        user.addProperty("telephone", phone);
        user.addProperty("cardNo", "");
        user.addProperty("birthDay", 0L);
        user.addProperty("headPortrait", "");
        return user;
    }

    private static JsonObject saveUser(Backend b, JsonObject user, String phone) {
        b.table("users").add(user);
        b.table("codes").remove(b.find("codes", "phone", phone));
        return userJson(user);
    }

    // Rows of `target` the user has a link row for in `links` (newest link first), marked isSignUp "yes".
    private static List<JsonObject> joined(Backend b, String links, String key, String target, String userId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject link : b.table(links)) {
            JsonObject row = str(link, "userId").equals(userId) ? b.find(target, "id", str(link, key)) : null;
            if (row != null) {
                JsonObject copy = row.deepCopy();
                copy.addProperty("isSignUp", "yes");
                rows.add(0, copy);
            }
        }
        return rows;
    }

    /** A route that answers a whole table as the list under key. */
    static void listRoute(final Backend b, String path, final String key, final String table) {
        b.route(path, new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject json = new JsonObject();
                json.add(key, array(b.table(table)));
                return json;
            }
        });
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row.deepCopy());
        }
        return a;
    }

    private static long dateMillis(String value) {
        for (String pattern : new String[]{"yyyy-MM-dd", "yyyy-MM"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                f.setLenient(false);
                return f.parse(value).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        throw new Backend.Refused("日期格式错误");
    }
}
