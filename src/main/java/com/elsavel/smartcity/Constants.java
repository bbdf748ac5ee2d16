/*
 * Server endpoints and integer request codes for the app. Urls keeps the host root, and every
 * string in Interfaces is that root followed by a controller/action path, so editing url_host
 * moves all endpoints together. InterfacesCode keeps int codes whose names mostly mirror an
 * Interfaces entry, for example http_sign with url_home_articleContent_sign or http_claimTinyWish
 * with url_tinyWish_claimTinyWish. That link is by name only. Every member is static final, so
 * nothing here is instantiated or changed at run time.
 */
package com.elsavel.smartcity;

public class Constants {

    /**
     * Kept outside InterfacesCode; no code there uses the value 1000, so the two sets do not
     * overlap.
     */
    public static final int TO_LOGIN = 1000;

    public static final class Urls {
        /**
         * The root must end with a slash because every Interfaces path is appended with no leading
         * slash: url_host + "articleContent/sign" gives the root followed directly by
         * articleContent/sign. As a constant expression, this value and every string built from it
         * are inlined at compile time into the classes that read them.
         */
        public static final String url_host = "http://203.0.113.10:7081/";
    }
    /**
     * Values come in separate runs (16 to 21, 32 to 35, 48 to 57, 64 to 73, 80 to 84, 96, 112 to
     * 114, 128 to 134, 912 to 917) rather than one sequence. Plain int constants carry no
     * uniqueness check, so a new code has to be compared by hand against the whole list.
     */
    public static final class InterfacesCode {
        /**
         * Feed requests: carousel, dynamic list, like, detail, new information and message
         * notices, each named after the articleContent action of the same name.
         */
        public static final int http_carouselFigure = 21;
        public static final int http_dynamicGetList = 16;
        public static final int http_getFabulous = 17;
        public static final int http_getDetails = 18;
        public static final int http_newInformation = 19;
        public static final int http_messageNotification = 20;
        /**
         * Appointment list, appointment detail, sign-up and red base list, which match the
         * articleContent actions of those names.
         */
        public static final int http_appointmentGetList = 32;
        public static final int http_getAppointmentDetails = 33;
        public static final int http_signUp = 34;
        public static final int http_getRedBaseList = 35;
        /**
         * The 48 to 57 run covers sign-in days, signing, the three rankings and the claim and
         * participate calls.
         */
        public static final int http_getSignDays = 48;

        public static final int http_sign = 49;
        public static final int http_organizationRanking = 50;
        public static final int http_personRanking = 51;
        public static final int http_lowerPersonRanking = 52;
        /**
         * Claim and participate codes; their URL counterparts go to the doublefirstlist controller
         * even though those fields are named url_home_articleContent_*.
         */
        public static final int http_claimList = 53;
        public static final int http_needToClaim = 54;
        public static final int http_participateList = 55;
        public static final int http_needToParticipate = 56;
        public static final int http_claimNum = 57;
        public static final int http_hasClaimList = 82;//已报名党员服务活动列表

        public static final int http_partyActivity = 83;//我参加的党员活动

        /**
         * Login and verification code; both URL counterparts sit under the loginContent
         * controller.
         */
        public static final int http_logining = 64;
        public static final int http_getVerificationCode = 70;

        public static final int http_orgSpecialtyList = 73;

        /**
         * Matches url_inpairs_isubmitAudit under the inpairs controller.
         */
        public static final int http_submitAudit = 130;

        public static final int http_getTypeIdByHomePage = 65;

        public static final int http_getType = 17;

        public static final int http_userReport = 71;

        public static final int http_myReadNo = 84;

        public static final int http_microPartySchoolList = 96;//微型党课列表

        public static final int http_microPartySchoolContent = 96;//微型党课内容

        public static final int http_getWorkUnitList = 134;//工作单位列表
        public static final int http_findAllPartyOrg = 112;//所在党支部

        /**
         * Codes 128 to 134 cover the inpairs list, insert and audit submission, the plot service
         * and party org queries, the category lookup and the work unit list.
         */
        public static final int http_inpairsList = 128;//结对认领
        public static final int http_insertInpairs = 129;//提交认领结对

        public static final int http_version = 80;//版本更新
        public static final int http_myLikeNo = 81;//我的点赞

        /**
         * Codes 66 to 69: the URLs for register and register2 sit under loginContent, while the
         * attachment upload and password update go to articleContent.
         */
        public static final int http_register = 66;//用户注册
        public static final int http_register2 = 67;//忘记密码
        public static final int http_postAttachment = 68;//用户注册图片上传
        public static final int http_updatePassword = 69;//忘记密码修改密码
        public static final int http_updateAccount = 72;//用户信息更新

        /**
         * Codes 113 and 114 pair with the two integrate endpoints, one for the user and one for a
         * party organization.
         */
        public static final int http_myIntegrate = 113;//我的积分
        public static final int http_getAppCategory = 133;//根据父类id查询分类
        public static final int http_partyOrgIntegrate = 114;

        public static final int http_orgPlotServiceList = 131;//按服务站/社区/网格查询党员

        public static final int http_partyOrgExcludeSelf = 132;//根据党组织查询上级和下属党组织

        /**
         * In the 900s, 914 matches url_home_loginContent_partyOrg, 915 and 917 the two orgResident
         * lists, 912 and 913 the doublefirstlist handle calls, and 916 partyActivity/joinActivity.
         */
        public static final int http_partyOrg = 914;//党组织list
        public static final int http_orgResidentList = 915;//街道下属社区
        public static final int http_orgStreetTownList = 917;//县下属街道
        public static final int http_handleList = 912;//处理中
        public static final int http_handle = 913;//待处理
        public static final int http_joinActivity = 916; // 参加活动

        /**
         * 256 to 258 are used by no other code here, so the wish-list requests stay distinct.
         */
        public static final int http_getTinyWishList = 256;//心愿清单列表
        public static final int http_getTinyWishById = 257;//心愿清单详情
        public static final int http_claimTinyWish = 258;//认领心愿卡
    }

    /**
     * Full request URLs. The controller is the first path segment after the root and can differ
     * from the prefix in the field name, so read the path rather than the name when matching a
     * server action.
     */
    public static final class Interfaces {

        /**
         * The attachment upload and password update live under articleContent, while register and
         * register2 below use loginContent.
         */
        public static final String url_articleContent_postAttachment = Urls.url_host + "articleContent/postAttachment";

        public static final String url_articleContent_updatePassword = Urls.url_host + "articleContent/updatePassword";

        public static final String url_appCategory_getAppCategory = Urls.url_host + "appCategory/getAppCategory";

        /**
         * The three inpairs calls: list, submitAudit and insertInpairs.
         */
        public static final String url_inpairs_inpairsList = Urls.url_host + "inpairs/inpairsList";
        public static final String url_inpairs_isubmitAudit = Urls.url_host + "inpairs/submitAudit";
        public static final String url_inpairs_insertInpairs = Urls.url_host + "inpairs/insertInpairs";

        public static final String url_account_updateAccount = Urls.url_host + "account/updateAccount";

        public static final String url_partyOrg_findAllPartyOrg = Urls.url_host + "partyOrg/findAllPartyOrg";

        public static final String url_workUnit_getWorkUnitList = Urls.url_host + "workUnit/getWorkUnitList";//工作单位列表

        /**
         * Lists of what the user has already joined: hasClaimList under partyService and
         * hasParticipateList under partyActivity.
         */
        public static final String url_home_partyService_mhasClaimList = Urls.url_host + "partyService/hasClaimList";//已认领党员服务列表
        public static final String url_home_partyActivity_partyActivity = Urls.url_host + "partyActivity/hasParticipateList";//党员活动列表

        public static final String url_home_articleContent_carouselFigure = Urls.url_host + "articleContent/carouselFigure";

        public static final String url_home_articleContent_getRedBaseList = Urls.url_host + "articleContent/getRedBaseList";

        public static final String url_home_articleContent_getAppointmentDetails = Urls.url_host + "articleContent/getAppointmentDetails";

        public static final String url_home_articleContent_signUp = Urls.url_host + "articleContent/signUp";

        public static final String url_home_articleContent_getSignDays = Urls.url_host + "articleContent/getSignDays";

        public static final String url_home_articleContent_sign = Urls.url_host + "articleContent/sign";

        public static final String url_home_articleContent_organizationRanking = Urls.url_host + "articleContent/organizationRanking";

        public static final String url_home_articleContent_personRanking = Urls.url_host + "articleContent/personRanking";

        public static final String url_home_articleContent_lowerPersonRanking = Urls.url_host + "articleContent/lowerPersonRanking";

        /**
         * This block, together with handle further down, goes to doublefirstlist even though the
         * field names carry articleContent.
         */
        public static final String url_home_articleContent_claimList = Urls.url_host + "doublefirstlist/claimList";

        public static final String url_home_articleContent_needToClaim = Urls.url_host + "doublefirstlist/needToClaim";

        public static final String url_home_articleContent_participateList = Urls.url_host + "doublefirstlist/participateList";
        public static final String url_home_articleContent_handleList = Urls.url_host + "doublefirstlist/handleList";

        public static final String url_home_articleContent_needToParticipate = Urls.url_host + "doublefirstlist/needToParticipate";

        public static final String url_home_partyActivity_joinActivity = Urls.url_host + "partyActivity/joinActivity";

        public static final String url_home_articleContent_claimNum = Urls.url_host + "doublefirstlist/claimNum";

        /**
         * Both use loginContent: logging in, and the party organization list that pairs by name
         * with code 914.
         */
        public static final String url_home_loginContent_logining = Urls.url_host + "loginContent/logining";

        public static final String url_home_loginContent_partyOrg = Urls.url_host + "loginContent/partyOrg";

        public static final String url_home_articleContent_getDetails = Urls.url_host + "articleContent/getDetails";

        public static final String url_home_articleContent_messageNotification = Urls.url_host + "articleContent/messageNotification";

        public static final String url_home_articleContent_dynamicGetList = Urls.url_host + "articleContent/dynamicGetList";

        public static final String url_home_articleContent_getFabulous = Urls.url_host + "articleContent/getFabulous";

        public static final String url_home_articleContent_newInformation = Urls.url_host + "articleContent/newInformation";

        public static final String url_home_articleContent_appointmentGetList = Urls.url_host + "articleContent/appointmentGetList";

        public static final String url_home_articleContent_microPartySchoolList = Urls.url_host + "articleContent/microPartySchoolList";

        public static final String url_home_articleContent_microPartySchoolContent = Urls.url_host + "articleContent/microPartySchoolContent";

        public static final String url_home_articleContent_handle = Urls.url_host + "doublefirstlist/handle";//代处理表格

        public static final String url_home_articleContent_myReadNo = Urls.url_host + "articleContent/myReadNo";

        public static final String url_home_articleContent_myLikeNo = Urls.url_host + "articleContent/myLikeNo";

        public static final String url_home_articleContent_getTypeIdByHomePage = Urls.url_host + "articleContent/getTypeIdByHomePage";

        public static final String url_home_articleContent_getType = Urls.url_host + "articleContent/getType";

        /**
         * Version check, paired by name with http_version.
         */
        public static final String url_home_versionContent_version = Urls.url_host + "versionContent/version";

        /**
         * The orgResident calls are the resident list and the street/town list here, plus
         * url_orgResident_orgPlotServiceList further down.
         */
        public static final String url_home_orgResident_orgResidentList = Urls.url_host + "orgResident/orgResidentList";

        public static final String url_home_orgResident_orgStreetTownList = Urls.url_host + "orgResident/orgStreetTownList";//下属街道

        /**
         * Report, specialty list and the two integrate queries; fields without the home segment in
         * their names still use the same url_host root.
         */
        public static final String url_doublefirstlist_userReport = Urls.url_host + "doublefirstlist/userReport";
        public static final String url_doublefirstlist_orgSpecialtyList = Urls.url_host + "doublefirstlist/orgSpecialtyList";
        public static final String url_integrate_myIntegrate = Urls.url_host + "integrate/myIntegrate";
        public static final String url_integrate_partyOrgIntegrate = Urls.url_host + "integrate/partyOrgIntegrate";


        public static final String url_loginContent_getVerificationCode = Urls.url_host + "loginContent/getVerificationCode";
        public static final String url_loginContent_register = Urls.url_host + "loginContent/register";
        public static final String url_loginContent_register2 = Urls.url_host + "loginContent/register2";
        public static final String url_loginContent_partyOrgExcludeSelf = Urls.url_host + "loginContent/partyOrgExcludeSelf";
        public static final String url_orgResident_orgPlotServiceList = Urls.url_host + "orgResident/orgPlotServiceList";//服务站/社区/网格查询

        /**
         * Wish-list calls, paired by name with the three tinyWish codes.
         */
        public static final String url_tinyWish_getTinyWishList = Urls.url_host + "tinyWish/getTinyWishList";//心愿清单列表
        public static final String url_tinyWish_getTinyWishById = Urls.url_host + "tinyWish/getTinyWishById";//心愿清单详情
        public static final String url_tinyWish_claimTinyWish = Urls.url_host + "tinyWish/claimTinyWish";//认领心愿清单
    }



}
