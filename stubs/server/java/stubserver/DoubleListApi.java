// Stand-in for the app's backend: the double list (双榜单) – rankings, daily sign-in, claims, participation, handling, tiny wishes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Backend.page;
import static stubserver.Backend.str;

class DoubleListApi {

    static final long DAY = 24L * 60 * 60 * 1000;

    static void register(final Backend b) {
        daysToTimes(b.table("signs"));
        daysToTimes(b.table("integrals"));
        // The rankings are shown to a signed-in user only.
        b.route("articleContent/organizationRanking", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                AccountApi.user(b, str(body, "userId"));
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject org : b.table("partyOrgs")) {
                    long sum = 0;
                    for (JsonObject u : b.table("users")) {
                        if (str(u, "orgId").equals(str(org, "id"))) {
                            sum += points(b, str(u, "id"));
                        }
                    }
                    JsonObject r = new JsonObject();
                    r.addProperty("id", str(org, "id"));
                    r.addProperty("name", str(org, "name"));
                    r.addProperty("integral", String.valueOf(sum));
                    rows.add(r);
                }
                return page(byIntegral(rows), body);
            }
        });
        b.route("articleContent/personRanking", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                AccountApi.user(b, str(body, "userId"));
                return page(persons(b, null), body);
            }
        });
        b.route("articleContent/lowerPersonRanking", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                return page(persons(b, str(body, "id")), body);
            }
        });
        b.route("articleContent/getSignDays", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String userId = str(AccountApi.user(b, str(body, "userId")), "id");
                List<JsonObject> signs = signs(b, userId);
                int streak = streak(signs);
                LocalDate from = LocalDate.now().minusDays(signedToday(signs) ? streak - 1 : streak);
                long inStreak = 0;
                JsonArray contents = new JsonArray();
                for (JsonObject s : signs) {
                    JsonObject c = new JsonObject();
                    c.addProperty("signinTime", s.get("signinTime").getAsLong());
                    contents.add(c);
                    if (!day(s.get("signinTime").getAsLong()).isBefore(from)) {
                        inStreak += Long.parseLong(str(s, "integral"));
                    }
                }
                JsonObject json = new JsonObject();
                json.addProperty("isSign", signedToday(signs) ? "yes" : "no");
                json.addProperty("signDay", String.valueOf(streak));
                json.addProperty("integral", String.valueOf(points(b, userId)));
                json.addProperty("integralSign", String.valueOf(inStreak));
                json.add("contents", contents);
                return json;
            }
        });
        // One point per sign-in plus one for each further day in a row, at most 5 a day.
        b.route("articleContent/sign", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String userId = str(AccountApi.user(b, str(body, "userId")), "id");
                List<JsonObject> signs = signs(b, userId);
                if (signedToday(signs)) {
                    throw new Backend.Refused("您已签到");
                }
                int streak = streak(signs) + 1;
                int store = Math.min(streak, 5);
                long now = System.currentTimeMillis();
                JsonObject sign = new JsonObject();
                sign.addProperty("userId", userId);
                sign.addProperty("signinTime", now);
                sign.addProperty("integral", String.valueOf(store));
                b.table("signs").add(sign);
                JsonObject integral = new JsonObject();
                integral.addProperty("id", b.nextId("integrals"));
                integral.addProperty("userId", userId);
                integral.addProperty("sourceName", "每日签到");
                integral.addProperty("integral", String.valueOf(store));
                integral.addProperty("createdTime", now);
                b.table("integrals").add(integral);
                JsonObject json = new JsonObject();
                json.addProperty("store", String.valueOf(store));
                json.addProperty("signDay", String.valueOf(streak));
                return json;
            }
        });
        b.route("doublefirstlist/claimList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject s : b.table("services")) {
                    JsonObject r = s.deepCopy();
                    r.addProperty("isSignUp", linked(b, "claims", "serviceId", str(body, "userId"), str(s, "id")) ? "yes" : "no");
                    rows.add(r);
                }
                JsonObject json = page(rows, body);
                json.add("partyServices", json.remove("records"));
                return json;
            }
        });
        b.route("doublefirstlist/needToClaim", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String userId = str(AccountApi.user(b, str(body, "userId")), "id");
                if (b.find("services", "id", str(body, "id")) == null) {
                    throw new Backend.Refused("服务项目不存在");
                }
                if (linked(b, "claims", "serviceId", userId, str(body, "id"))) {
                    throw new Backend.Refused("您已认领该服务");
                }
                JsonObject claim = new JsonObject();
                claim.addProperty("userId", userId);
                claim.addProperty("serviceId", str(body, "id"));
                b.table("claims").add(claim);
                return new JsonObject();
            }
        });
        b.route("doublefirstlist/claimNum", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                int n = 0;
                for (JsonObject c : b.table("claims")) {
                    if (str(c, "userId").equals(str(body, "userId"))) {
                        n++;
                    }
                }
                JsonObject json = new JsonObject();
                json.addProperty("serviceOrder", n);
                return json;
            }
        });
        b.route("doublefirstlist/participateList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject a : b.table("activities")) {
                    JsonObject r = a.deepCopy();
                    r.addProperty("activityStatus", activityStatus(a));
                    r.addProperty("isSignUp", linked(b, "participations", "activityId", str(body, "userId"), str(a, "id")) ? "yes" : "no");
                    rows.add(r);
                }
                JsonObject json = page(rows, body);
                json.add("partyActivity", json.remove("records"));
                return json;
            }
        });
        b.route("doublefirstlist/needToParticipate", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String userId = str(AccountApi.user(b, str(body, "userId")), "id");
                JsonObject activity = b.find("activities", "id", str(body, "id"));
                if (activity == null) {
                    throw new Backend.Refused("活动不存在");
                }
                if (activityStatus(activity).equals("NI")) {
                    throw new Backend.Refused("活动未开始");
                }
                if (activityStatus(activity).equals("OV")) {
                    throw new Backend.Refused("活动已结束");
                }
                if (linked(b, "participations", "activityId", userId, str(body, "id"))) {
                    throw new Backend.Refused("您已参与该活动");
                }
                JsonObject p = new JsonObject();
                p.addProperty("userId", userId);
                p.addProperty("activityId", str(body, "id"));
                b.table("participations").add(p);
                return new JsonObject();
            }
        });
        b.route("doublefirstlist/handleList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject json = new JsonObject();
                json.add("handles", page(b.table("handles"), body));
                return json;
            }
        });
        b.route("tinyWish/getTinyWishList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                return page(b.table("tinyWishes"), body);
            }
        });
        b.route("tinyWish/getTinyWishById", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                return wish(b, str(body, "tinyWishId")).deepCopy();
            }
        });
        b.route("tinyWish/claimTinyWish", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String userId = str(AccountApi.user(b, str(body, "userId")), "id");
                JsonObject wish = wish(b, str(body, "tinyWishId"));
                if (str(wish, "status").equals("1")) {
                    throw new Backend.Refused("该心愿已被认领");
                }
                wish.addProperty("status", "1");
                wish.addProperty("claimUserId", userId);
                return new JsonObject();
            }
        });
    }

    /** NI before startTime, IN until endTime, OV after. */
    static String activityStatus(JsonObject activity) {
        long now = System.currentTimeMillis();
        if (now < activity.get("startTime").getAsLong()) {
            return "NI";
        }
        return now <= activity.get("endTime").getAsLong() ? "IN" : "OV";
    }

    /** Whether `links` holds a row {userId, key: id}. */
    static boolean linked(Backend b, String links, String key, String userId, String id) {
        for (JsonObject l : b.table(links)) {
            if (str(l, "userId").equals(userId) && str(l, key).equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Seed rows may give times as days from now ("startDays": -1 becomes "startTime"), so the seeds stay current. */
    static void daysToTimes(List<JsonObject> rows) {
        long now = System.currentTimeMillis();
        for (JsonObject row : rows) {
            for (String key : new ArrayList<String>(row.keySet())) {
                if (key.endsWith("Days")) {
                    row.addProperty(key.substring(0, key.length() - 4) + "Time", now + (long) (row.remove(key).getAsDouble() * DAY));
                }
            }
        }
    }

    private static long points(Backend b, String userId) {
        long sum = 0;
        for (JsonObject r : b.table("integrals")) {
            if (str(r, "userId").equals(userId)) {
                try {
                    sum += Long.parseLong(str(r, "integral"));
                } catch (NumberFormatException e) {
                    // a record without points adds nothing
                }
            }
        }
        return sum;
    }

    // Members of a party org (of org `orgId` when given), ranked by points.
    private static List<JsonObject> persons(Backend b, String orgId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject u : b.table("users")) {
            if (str(u, "orgId").isEmpty() || (orgId != null && !str(u, "orgId").equals(orgId))) {
                continue;
            }
            JsonObject r = new JsonObject();
            for (String key : new String[]{"id", "userName", "headPortrait", "joinOrgDate", "telephone"}) {
                r.addProperty(key, str(u, key));
            }
            r.addProperty("birthDay", u.has("birthDay") ? u.get("birthDay").getAsLong() : 0L);
            r.addProperty("integral", String.valueOf(points(b, str(u, "id"))));
            rows.add(r);
        }
        return byIntegral(rows);
    }

    private static List<JsonObject> byIntegral(List<JsonObject> rows) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) {
                return Long.compare(y.get("integral").getAsLong(), x.get("integral").getAsLong());
            }
        });
        return rows;
    }

    private static List<JsonObject> signs(Backend b, String userId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject s : b.table("signs")) {
            if (str(s, "userId").equals(userId)) {
                rows.add(s);
            }
        }
        return rows;
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Set<LocalDate> days(List<JsonObject> signs) {
        Set<LocalDate> days = new HashSet<LocalDate>();
        for (JsonObject s : signs) {
            days.add(day(s.get("signinTime").getAsLong()));
        }
        return days;
    }

    private static boolean signedToday(List<JsonObject> signs) {
        return days(signs).contains(LocalDate.now());
    }

    /** Days signed in a row, ending today or (not yet signed today) yesterday. */
    private static int streak(List<JsonObject> signs) {
        Set<LocalDate> days = days(signs);
        LocalDate d = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private static JsonObject wish(Backend b, String id) {
        JsonObject wish = b.find("tinyWishes", "id", id);
        if (wish == null) {
            throw new Backend.Refused("心愿不存在");
        }
        return wish;
    }
}
