// Stand-in for the app's backend: home tab, articles (reads/likes), party report, activity join, org map and points.
package stubserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.AccountApi.array;
import static stubserver.AccountApi.listRoute;
import static stubserver.Backend.page;
import static stubserver.Backend.str;

class HomeApi {

    static void register(final Backend b) {
        listRoute(b, "articleContent/carouselFigure", "contents", "carousels");
        listRoute(b, "appCategory/getAppCategory", "categoryList", "appCategories");
        b.route("articleContent/getTypeIdByHomePage", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject json = homePage(b).deepCopy();
                int reported = 0;
                for (JsonObject u : b.table("users")) {
                    if ("yes".equals(str(u, "isReport"))) {
                        reported++;
                    }
                }
                json.addProperty("activityOrderCount", String.valueOf(b.table("participations").size()));
                json.addProperty("reportCount", String.valueOf(reported));
                return json;
            }
        });
        b.route("articleContent/messageNotification", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject json = new JsonObject();
                json.add("contents", array(articles(b, str(homePage(b), "messageId"), str(body, "userId"))));
                return json;
            }
        });
        b.route("articleContent/dynamicGetList", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject json = page(articles(b, str(body, "categoryId"), str(body, "userId")), body);
                json.add("contents", json.remove("records"));
                json.addProperty("pageNo", String.valueOf(Backend.num(body, "pageNo", 1)));
                return json;
            }
        });
        b.route("articleContent/newInformation", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                List<JsonObject> rows = articles(b, "1", str(body, "userId"));
                JsonObject json = new JsonObject();
                json.add("contents", array(rows.subList(0, Math.min(10, rows.size()))));
                return json;
            }
        });
        b.route("articleContent/getDetails", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String userId = str(body, "userId");
                JsonObject article = article(b, str(body, "id"));
                if (!userId.isEmpty() && link(b, "reads", userId, str(article, "id")) == null) {
                    addLink(b, "reads", userId, str(article, "id"));
                    bump(article, "readNo");
                }
                return articleOut(b, article, userId);
            }
        });
        b.route("articleContent/getFabulous", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                like(b, str(body, "userId"), str(body, "id"));
                return new JsonObject();
            }
        });
        listRoute(b, "doublefirstlist/orgSpecialtyList", "orgSpecialtyList", "specialties");
        b.route("doublefirstlist/userReport", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject user = AccountApi.user(b, str(body, "userId"));
                if ("yes".equals(str(user, "isReport"))) {
                    throw new Backend.Refused("您已报到，无需重复报到");
                }
                JsonObject org = b.find("partyOrgs", "id", str(body, "partyOrgId"));
                if (org == null) {
                    throw new Backend.Refused("党组织不存在");
                }
                JsonObject other = b.find("users", "telephone", str(body, "phoneNum"));
                if (other != null && other != user) {
                    throw new Backend.Refused("该手机号已被使用");
                }
                JsonObject report = body.deepCopy();
                report.addProperty("id", b.nextId("reports"));
                report.addProperty("createdTime", System.currentTimeMillis());
                b.table("reports").add(report);
                user.addProperty("userName", str(body, "userName"));
                user.addProperty("sex", str(body, "sex"));
                user.addProperty("telephone", str(body, "phoneNum"));
                user.addProperty("cardNo", str(body, "cardNo"));
                user.addProperty("orgResidentId", str(body, "orgResidentId"));
                user.addProperty("detailAddress", str(body, "detailAddress"));
                user.addProperty("orgId", str(org, "id"));
                user.addProperty("orgName", str(org, "name"));
                for (String key : new String[]{"clerkName", "clerkTelephone", "liaisonName", "liaisonTelephone"}) {
                    user.addProperty(key, str(org, key));
                }
                user.addProperty("isReport", "yes");
                JsonObject json = new JsonObject();
                json.addProperty("clerkName", str(org, "clerkName"));
                json.addProperty("clerkTelephone", str(org, "clerkTelephone"));
                return json;
            }
        });
        b.route("partyActivity/joinActivity", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                String activityId = str(body, "partyActivityId");
                if (b.find("activities", "id", activityId) == null) {
                    throw new Backend.Refused("活动不存在");
                }
                String userId = str(AccountApi.user(b, str(body, "joinId")), "id");
                for (JsonObject p : b.table("participations")) {
                    if (str(p, "userId").equals(userId) && str(p, "activityId").equals(activityId)) {
                        throw new Backend.Refused("您已参加过该活动");
                    }
                }
                JsonObject p = new JsonObject();
                p.addProperty("userId", userId);
                p.addProperty("activityId", activityId);
                p.addProperty("createdTime", System.currentTimeMillis());
                b.table("participations").add(p);
                return new JsonObject();
            }
        });
        b.route("partyOrg/findAllPartyOrg", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                JsonObject json = new JsonObject();
                json.add("partyOrgList", array(b.table("partyOrgs")));
                json.add("serviceStationList", array(b.table("serviceStations")));
                json.add("brandList", array(b.table("brands")));
                return json;
            }
        });
        b.route("integrate/partyOrgIntegrate", new Backend.Handler() {
            public JsonObject handle(JsonObject body) {
                if (b.find("partyOrgs", "id", str(body, "id")) == null) {
                    throw new Backend.Refused("党组织不存在");
                }
                List<JsonObject> records = new ArrayList<JsonObject>();
                for (JsonObject r : b.table("integrals")) {
                    JsonObject user = b.find("users", "id", str(r, "userId"));
                    if (user != null && str(user, "orgId").equals(str(body, "id"))) {
                        JsonObject copy = r.deepCopy();
                        copy.addProperty("userName", str(user, "userName"));
                        records.add(0, copy);
                    }
                }
                return AccountApi.integrate(records, body);
            }
        });
    }

    /** Likes an article once per user; also used by the article page's like link. */
    static void like(Backend b, String userId, String articleId) {
        JsonObject article = article(b, articleId);
        if (link(b, "likes", userId, articleId) != null) {
            throw new Backend.Refused("您已经点过赞了");
        }
        addLink(b, "likes", userId, articleId);
        bump(article, "likeNo");
    }

    /** Articles the user has a row for in `links` (reads or likes), newest link first. */
    static List<JsonObject> articlesOf(Backend b, String links, String userId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject l : b.table(links)) {
            JsonObject article = str(l, "userId").equals(userId) ? b.find("articles", "id", str(l, "articleId")) : null;
            if (article != null) {
                rows.add(0, articleOut(b, article, userId));
            }
        }
        return rows;
    }

    private static JsonObject homePage(Backend b) {
        return b.table("homePage").isEmpty() ? new JsonObject() : b.table("homePage").get(0);
    }

    private static JsonObject article(Backend b, String id) {
        JsonObject article = b.find("articles", "id", id);
        if (article == null) {
            throw new Backend.Refused("文章不存在");
        }
        return article;
    }

    // A category's articles, newest first, with their page URLs.
    private static List<JsonObject> articles(Backend b, String categoryId, String userId) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject a : b.table("articles")) {
            if (str(a, "categoryId").equals(categoryId)) {
                rows.add(articleOut(b, a, userId));
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) {
                return Long.compare(y.get("createdTime").getAsLong(), x.get("createdTime").getAsLong());
            }
        });
        return rows;
    }

    private static JsonObject articleOut(Backend b, JsonObject article, String userId) {
        JsonObject out = article.deepCopy();
        String page = b.host() + "page/articles/" + str(article, "id");
        String user;
        try {
            user = "?userId=" + URLEncoder.encode(userId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        out.addProperty("pathContent", page);
        out.addProperty("pathAll", page + user);
        out.addProperty("landscapeUrl", page + user + "&orientation=landscape");
        return out;
    }

    private static JsonObject link(Backend b, String table, String userId, String articleId) {
        for (JsonObject l : b.table(table)) {
            if (str(l, "userId").equals(userId) && str(l, "articleId").equals(articleId)) {
                return l;
            }
        }
        return null;
    }

    private static void addLink(Backend b, String table, String userId, String articleId) {
        JsonObject l = new JsonObject();
        l.addProperty("userId", userId);
        l.addProperty("articleId", articleId);
        l.addProperty("createdTime", System.currentTimeMillis());
        b.table(table).add(l);
    }

    private static void bump(JsonObject row, String key) {
        row.addProperty(key, String.valueOf(Backend.num(row, key, 0) + 1));
    }
}
