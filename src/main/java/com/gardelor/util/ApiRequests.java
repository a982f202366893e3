/*
 * Builds one ApiRequest for each server call. Each builder makes a new request, sets its action to
 * an endpoint name (two builders set a full address instead) and fills the params map with string
 * keys and values. Most builders also add the signed-in user's id, read from the MyUserInfo
 * singleton when the builder is called, so a request built before that id is set carries whatever
 * value it held then. Paging builders share the static pageSize, though a few send their own size.
 * The builders keep no state between calls and none of them sends the request.
 */
package com.gardelor.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.gardelor.db_bean.MyUserInfo;

public final class ApiRequests {
    /**
     * Sent as "size" by most paging builders. It is public and not final, so assigning it changes
     * the size in every request built afterwards. SelectRace ("20"), SelectMvInRace ("100") and
     * SelectRacetops (caller's value) do not read it.
     */
    public static String pageSize = "21";

    /**
     * userId chooses whose videos are listed, while jx_user_id is always the signed-in user from
     * MyUserInfo, so the viewer and the listed user can differ; page and size page through the
     * result.
     */
    public static ApiRequest buildSelectMvByUserId(String userId, String currPage) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectMvByUserId.action";
        apiRequest.params.put("page", currPage);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("size", pageSize);
        apiRequest.params.put("userId", userId);
        return apiRequest;
    }

    /**
     * Sends only the phone number. It differs from buildSendFgtSms only in its action name.
     */
    public static ApiRequest buildSendRegSms(String phoneno) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SendRegSms.action";
        apiRequest.params.put("phoneno", phoneno);
        return apiRequest;
    }

    /**
     * Same single phoneno parameter as buildSendRegSms, sent to the forgotten-password SMS action.
     */
    public static ApiRequest buildSendFgtSms(String phoneno) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SendFgtSms.action";
        apiRequest.params.put("phoneno", phoneno);
        return apiRequest;
    }

    /**
     * Unlike most builders, jx_user_id comes from the caller rather than MyUserInfo. buildMyPay
     * calls this with flag "mypay" and the signed-in user's id.
     */
    public static ApiRequest buildSelectMymv(String flag, String currPage, String jx_user_id) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectMymv.action";
        apiRequest.params.put("flag", flag);
        apiRequest.params.put("page", currPage);
        apiRequest.params.put("jx_user_id", jx_user_id);
        apiRequest.params.put("size", pageSize);
        return apiRequest;
    }

    /**
     * Deletes by mvId on behalf of the signed-in user; no page or size is sent.
     */
    public static ApiRequest buildDeleteMymv(String mvId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "DeleteMymv.action";
        apiRequest.params.put("mvId", mvId);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        return apiRequest;
    }

    public static ApiRequest buildSendGift(String toUserId, String mvId,
                                           String gift, String number) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SendGift.action";
        // The signed-in user's id goes out under two keys, jx_userIds and jx_user_id, with the
        // recipient under touserId.
        apiRequest.params.put("jx_userIds", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("touserId", toUserId);
        apiRequest.params.put("mvId", mvId);
        apiRequest.params.put("gift", gift);
        // The gift count is passed through as the caller's string under jx_nums, with no parsing
        // or range check here.
        apiRequest.params.put("jx_nums", number);
        return apiRequest;
    }

    public static ApiRequest buildUpdateMoneyForShareMv(String mvId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "UpdateMoneyForShareMv.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("mvId", mvId);
        return apiRequest;
    }

    /**
     * Every profile field is put even when it is null; a HashMap keeps a key mapped to null, so
     * all six keys are present.
     */
    public static ApiRequest buildUpdateUser(String signName, String sex,
                                             String address, String age,
                                             String name) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "UpdateUser.action";
        apiRequest.params.put("sign_name", signName);
        apiRequest.params.put("sex", sex);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("address", address);
        apiRequest.params.put("age", age);
        apiRequest.params.put("name", name);
        return apiRequest;
    }

    public static ApiRequest buildInsertChat(String sendMsg, String mvId,
                                             String toUUID, String toUserName,
                                             String fromContent, String fromChatId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "InsertChat.action";

        // The message text, sender, video and recipient are sent for every chat, reply or not.
        apiRequest.params.put("content", sendMsg);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("mvId", mvId);
        apiRequest.params.put("touserId", toUUID);
        // a reply to another user's chat carries the quoted message
        if (!"0".equals(toUUID)) {
            // With toUUID "0" only the four keys above are sent. Any other value adds these three
            // keys, seven in all, and that includes null, because "0".equals(null) is false.
            apiRequest.params.put("to_user_name", toUserName);
            apiRequest.params.put("from_content", fromContent);
            apiRequest.params.put("from_chat_id", fromChatId);
        }
        return apiRequest;
    }

    /**
     * remoteFileName is sent under three keys: remoteFileName, remoteFile and filepath.
     */
    public static ApiRequest buildInsertMymv(String songNo, String songName, String singerName,
                                             String remoteFileName,
                                             String fileSize, String ftpUrl, String mvType) {
        // The action name sits in the action field and the remaining fields are params, so the
        // same map holds both caller values and values read from MyUserInfo.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "InsertMymv.action";
        apiRequest.params.put("remoteFileName", remoteFileName);
        apiRequest.params.put("remoteFile", remoteFileName);
        // The device id comes from MyUserInfo's getter and is sent under iPhoneId, whatever
        // platform runs the code.
        apiRequest.params.put("iPhoneId", MyUserInfo.getInstance().getDeviceId());
        apiRequest.params.put("filepath", remoteFileName);
        apiRequest.params.put("filesize", fileSize);//mv文件大小
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("singer_nam", singerName);
        apiRequest.params.put("songno", songNo);// 歌曲编号
        apiRequest.params.put("ftpurl", ftpUrl);
        apiRequest.params.put("songName", songName);
        // mvId is fixed at "0" rather than taken from the caller.
        apiRequest.params.put("mvId", "0");
        apiRequest.params.put("mv_type", mvType);
        return apiRequest;
    }

    /**
     * The coordinates sent come from AppConfig.
     */
    public static ApiRequest buildInsertParty(String type, String mode, String maxPersons,
                                              String name, String remark, String city,
                                              String date, String store, String mobile) {
        // The coordinates come from AppConfig, while buildSelectUsers and buildUserLogin read them
        // from MyUserInfo.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "InsertParty.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        // Concatenating with "" turns each coordinate into text whatever its type; a null
        // reference would become the text "null".
        apiRequest.params.put("longitude", "" + AppConfig.longitude);
        apiRequest.params.put("latitude", "" + AppConfig.latitude);
        apiRequest.params.put("type", type);
        apiRequest.params.put("mode", mode);
        apiRequest.params.put("maxPersons", maxPersons);
        apiRequest.params.put("name", name);
        apiRequest.params.put("remark", remark);
        apiRequest.params.put("city", city);
        apiRequest.params.put("date", date);
        // money is fixed at "1000" for every party; no argument changes it.
        apiRequest.params.put("money", "1000");
        apiRequest.params.put("store", store);
        apiRequest.params.put("mobile", mobile);
        return apiRequest;
    }

    /**
     * Only the signed-in user's id is sent; the unread count is worked out by the server.
     */
    public static ApiRequest buildSelectNoReadNum() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectNoReadNum.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        return apiRequest;
    }

    /**
     * userId names the profile to fetch and jx_user_id the viewer, so looking at oneself sends the
     * same id twice.
     */
    public static ApiRequest buildSelectUserById(String userId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectUserById.action";
        apiRequest.params.put("userId", userId);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        return apiRequest;
    }

    /**
     * userId is the user whose messages are listed. isRead is always sent as "2".
     */
    public static ApiRequest buildSelectMessagesByUserId(String userId, String page) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectMessagesByUserId.action";
        apiRequest.params.put("userId", userId);
        apiRequest.params.put("page", page);
        apiRequest.params.put("isRead", "2");
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        // Unlike buildSelectRace, this uses the shared pageSize.
        apiRequest.params.put("size", pageSize);
        return apiRequest;
    }

    public static ApiRequest buildSelectRace(String isEnd, String isadd, String mPage) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectRace.action";
        apiRequest.params.put("isEnd", isEnd);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("isadd", isadd);
        apiRequest.params.put("page", mPage);
        // The size is fixed at "20" and does not follow pageSize.
        apiRequest.params.put("size", "20");
        return apiRequest;
    }

    /**
     * No jx_user_id is sent; the request carries only the four arguments, password included, as
     * given.
     */
    public static ApiRequest buildBindMobile(String blogId, String mobile, String password, String regcode) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "BindMobile.action";
        apiRequest.params.put("blogId", blogId);
        apiRequest.params.put("mobile", mobile);
        apiRequest.params.put("password", password);
        apiRequest.params.put("regcode", regcode);
        return apiRequest;
    }

    public static ApiRequest buildSelectUsers(String sex, String minage, String maxage, String page, String name) {
        ApiRequest apiRequest = new ApiRequest();
        // without a name the nearby users are listed, otherwise users are searched by name
        apiRequest.action = TextUtils.isEmpty(name) ? "SelectNearUser.action" : "SelectUserByName.action";
        // Empty filters get defaults before they are put, so no filter key is ever null. For
        // example, sex null, minage "" and maxage "30" become "2", "0" and "30", and a null name
        // becomes "".
        sex = TextUtils.isEmpty(sex) ? "2" : sex;
        minage = TextUtils.isEmpty(minage) ? "0" : minage;
        maxage = TextUtils.isEmpty(maxage) ? "200" : maxage;
        name = TextUtils.isEmpty(name) ? "" : name;
        apiRequest.params.put("sex", sex);
        apiRequest.params.put("minage", minage);
        apiRequest.params.put("maxage", maxage);
        // These coordinates come from MyUserInfo at build time, not from AppConfig as the party
        // builders use.
        apiRequest.params.put("latitude", "" + MyUserInfo.getInstance().getLatitude());
        apiRequest.params.put("longitude", "" + MyUserInfo.getInstance().getLongitude());
        apiRequest.params.put("page", page);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("size", pageSize);
        apiRequest.params.put("name", name);
        return apiRequest;
    }

    /**
     * This has the same upload fields as buildInsertMymv, but it sends raceId in place of mv_type.
     */
    public static ApiRequest buildInsertRacemv(String songNo, String songName, String singerName,
                                               String remoteFileName, String fileSize, String ftpUrl, String raceId) {
        // Built field by field like buildInsertMymv; a key changed in one is not changed in the
        // other.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "InsertRacemv.action";
        apiRequest.params.put("remoteFileName", remoteFileName);
        apiRequest.params.put("remoteFile", remoteFileName);
        apiRequest.params.put("iPhoneId", MyUserInfo.getInstance().getDeviceId());
        apiRequest.params.put("filepath", remoteFileName);
        apiRequest.params.put("filesize", fileSize);//mv文件大小
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("singer_nam", singerName);
        apiRequest.params.put("songno", songNo);// 歌曲编号
        apiRequest.params.put("ftpurl", ftpUrl);
        apiRequest.params.put("songName", songName);
        apiRequest.params.put("mvId", "0");
        // raceId is taken from the caller, while mvId stays fixed at "0".
        apiRequest.params.put("raceId", raceId);
        return apiRequest;
    }

    /**
     * Only mobile and password are sent; nothing is read from MyUserInfo.
     */
    public static ApiRequest buildRegUserLogin(String mobile, String password) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "RegUserLogin.action";
        apiRequest.params.put("mobile", mobile);
        apiRequest.params.put("password", password);
        return apiRequest;
    }

    /**
     * The signed-in user's id is sent under userId, and there is no jx_user_id key.
     */
    public static ApiRequest buildSelectGiftByUserId() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectGiftByUserId.action";
        apiRequest.params.put("userId", MyUserInfo.getInstance().getUser_id());
        return apiRequest;
    }

    /**
     * jx_user_id is the signed-in user and userId the user being added.
     */
    public static ApiRequest buildInsertFriends(String userId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "InsertFriends.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("userId", userId);
        return apiRequest;
    }

    /**
     * The sender comes from MyUserInfo and the receiver is touserId; the content is sent as given.
     */
    public static ApiRequest buildInsertMessages(String content, String touserId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "InsertMessages.action";
        apiRequest.params.put("content", content);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("touserId", touserId);
        return apiRequest;
    }

    /**
     * Songs are matched by songNo, and the song name is sent under the key name.
     */
    public static ApiRequest buildSelectSameSongs(String songNo, String mPage, String songName) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectSameSongs.action";
        apiRequest.params.put("songNo", songNo);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("page", mPage);
        apiRequest.params.put("size", pageSize);
        apiRequest.params.put("name", songName);
        return apiRequest;
    }

    /**
     * The page size comes from the caller, not from pageSize, and no user id is sent.
     */
    public static ApiRequest buildSelectRacetops(String raceId, String page, String size) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectRacetops.action";
        apiRequest.params.put("race_id", raceId);
        apiRequest.params.put("page", page);
        apiRequest.params.put("size", size);
        return apiRequest;
    }

    /**
     * This sends the user id under user_id instead of jx_user_id. The phone argument goes out
     * under mobile.
     */
    public static ApiRequest buildJoinRace(String raceId, String name, String city, String age, String phone) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "JoinRace.action";
        apiRequest.params.put("user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("race_id", raceId);
        apiRequest.params.put("name", name);
        apiRequest.params.put("city", city);
        apiRequest.params.put("age", age);
        apiRequest.params.put("mobile", phone);
        return apiRequest;
    }

    /**
     * The action holds a full address instead of an action name, and the params map stays empty.
     */
    public static ApiRequest buildPicUrl() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "http://app.karaoke-service.example/conn/pic.php";
        return apiRequest;
    }

    /**
     * Only the signed-in user's id is sent.
     */
    public static ApiRequest buildSelectSetting() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectSetting.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        return apiRequest;
    }

    /**
     * The reverse of buildInsertFriends, with the same two keys.
     */
    public static ApiRequest buildDeleteFriend(String userId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "DeleteFriend.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("userId", userId);
        return apiRequest;
    }

    public static ApiRequest buildSelectMvInRace(String mPage, String raceId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectMvInRace.action";
        // A HashMap accepts a null value, so flag is present in the map with null.
        apiRequest.params.put("flag", null);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("raceId", raceId);
        apiRequest.params.put("page", mPage);
        // Size is fixed at "100" instead of pageSize.
        apiRequest.params.put("size", "100");
        return apiRequest;
    }

    /**
     * The same three keys as buildReFgtPwd, sent to the registration action.
     */
    public static ApiRequest buildRegUser(String mobile, String password, String regcode) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "RegUser.action";
        apiRequest.params.put("mobile", mobile);
        apiRequest.params.put("password", password);
        apiRequest.params.put("regcode", regcode);
        return apiRequest;
    }

    public static ApiRequest buildSelectMyphotos() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectMyphotos";
        // TextUtils.isEmpty(null) returns true, so this branch runs and userId is the signed-in
        // user's id.
        if (TextUtils.isEmpty(null))
            apiRequest.params.put("userId", MyUserInfo.getInstance().getUser_id());
        else
            apiRequest.params.put("userId", null);
        return apiRequest;
    }

    /**
     * jx_user_id is the reader and userId the other party in the conversation.
     */
    public static ApiRequest buildUpdateMessage(String userId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "UpdateMessage.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("userId", userId);
        return apiRequest;
    }

    /**
     * The coordinates come from AppConfig.
     */
    public static ApiRequest buildSelectParty(String mPage, String isAgo) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectParty.action";
        apiRequest.params.put("isAgo", isAgo);
        apiRequest.params.put("longitude", "" + AppConfig.longitude);
        apiRequest.params.put("latitude", "" + AppConfig.latitude);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("page", mPage);
        apiRequest.params.put("size", pageSize);
        // Each call writes the whole params map, user id and coordinates included, to the error
        // log.
        Log.e("--------", "queryParty=" + apiRequest.params);
        return apiRequest;
    }

    public static ApiRequest buildMyPay(String page) {
        // Delegates to buildSelectMymv with flag "mypay" and the signed-in user, so it has the
        // same keys and the shared pageSize.
        return buildSelectMymv("mypay", page, MyUserInfo.getInstance().getUser_id());
    }

    /**
     * The signed-in user's id is sent under both userId and jx_user_id.
     */
    public static ApiRequest buildSelectUserMyFans(String page) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectUserMyFans.action";
        apiRequest.params.put("userId", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("page", page);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("size", pageSize);
        return apiRequest;
    }

    /**
     * The old password goes under password and the new one under newpwd; no SMS code is sent.
     */
    public static ApiRequest buildResetPwd(String mobile, String password, String newPassword) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "ResetPwd.action";
        apiRequest.params.put("mobile", mobile);
        apiRequest.params.put("password", password);
        apiRequest.params.put("newpwd", newPassword);
        return apiRequest;
    }

    /**
     * No params are sent, only the action name.
     */
    public static ApiRequest buildSelectSongVersion() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectSongVersion.action";
        return apiRequest;
    }

    /**
     * Marks chats for one video on behalf of the signed-in user.
     */
    public static ApiRequest buildUpdateChat(String mvId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "UpdateChat.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("mvId", mvId);
        return apiRequest;
    }

    /**
     * Pages through one party's data using party_id and the shared pageSize.
     */
    public static ApiRequest buildSelectPartyById(String mPage, String partyId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectPartyById.action";
        apiRequest.params.put("page", mPage);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("size", pageSize);
        apiRequest.params.put("party_id", partyId);
        return apiRequest;
    }

    /**
     * The same keys as buildRegUser, mobile, password and regcode, sent to the forgotten-password
     * action.
     */
    public static ApiRequest buildReFgtPwd(String mobile, String password, String regcode) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "ReFgtPwd.action";
        apiRequest.params.put("mobile", mobile);
        apiRequest.params.put("password", password);
        apiRequest.params.put("regcode", regcode);
        return apiRequest;
    }

    public static ApiRequest buildUserLogin(Context context, String blogId, String type, String nickName) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "UserLogin.action";
        // An empty or null blogId or type falls back to the value stored in MyUserInfo. For
        // example, blogId "" with a stored blogId sends the stored one, and a non-empty argument
        // is sent unchanged.
        blogId = TextUtils.isEmpty(blogId) ? MyUserInfo.getInstance().getBlogId() : blogId;
        type = TextUtils.isEmpty(type) ? MyUserInfo.getInstance().getType() : type;
        try {
            // The installed version is sent; AppConfig.appVersion keeps the server's newest one. If
            // the package lookup throws, every put below is skipped and the request goes out with
            // no params.
            String appVersion = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
            apiRequest.params.put("nickname", nickName);
            apiRequest.params.put("blogId", blogId);
            apiRequest.params.put("type", type);
            // The device id, device and system values are read from static MyUserInfo fields, not
            // through getInstance(). The system value goes out under the key ios.
            apiRequest.params.put("iphoneId", MyUserInfo.deviceId);
            apiRequest.params.put("latitude", "" + MyUserInfo.getInstance().getLatitude());
            apiRequest.params.put("longitude", "" + MyUserInfo.getInstance().getLongitude());
            apiRequest.params.put("version", appVersion);
            apiRequest.params.put("device", MyUserInfo.device);
            apiRequest.params.put("ios", MyUserInfo.androidsys);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return apiRequest;
    }

    /**
     * Like buildJoinRace, this uses user_id and race_id keys instead of jx_user_id and raceId.
     */
    public static ApiRequest buildSelectSelfPosition(String raceId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectSelfPosition.action";
        apiRequest.params.put("user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("race_id", raceId);
        return apiRequest;
    }

    /**
     * Gifts for one video, paged with the shared pageSize.
     */
    public static ApiRequest buildSelectGiftByMvid(String mvId, String page) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectGiftByMvid.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("mvId", mvId);
        apiRequest.params.put("page", page);
        apiRequest.params.put("size", pageSize);
        return apiRequest;
    }

    /**
     * Sets one photo, by photoId, for the signed-in user.
     */
    public static ApiRequest buildInsertMyFace(String photoId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "InsertMyFace.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("photoId", photoId);
        return apiRequest;
    }

    /**
     * mvId is sent under both mvId and recordId.
     */
    public static ApiRequest buildSelectMymvById(String mvId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectMymvById";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("mvId", mvId);
        apiRequest.params.put("recordId", mvId);
        return apiRequest;
    }

    /**
     * Same keys as buildInsertMyPhotos and buildInsertMyFace; only the action differs.
     */
    public static ApiRequest buildDeleteMyPhotos(String photoId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "DeleteMyPhotos.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("photoId", photoId);
        return apiRequest;
    }

    public static ApiRequest buildInsertMyPhotos(String photoId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "InsertMyPhotos.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("photoId", photoId);
        return apiRequest;
    }

    /**
     * The device id from MyUserInfo's getter is sent under iphoneId next to the user id.
     */
    public static ApiRequest buildSendFlower(String mvId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SendFlower.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("mvId", mvId);
        apiRequest.params.put("iphoneId", MyUserInfo.getInstance().getDeviceId());
        return apiRequest;
    }

    /**
     * Saves one video for the signed-in user.
     */
    public static ApiRequest buildInsertMyStore(String mvId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "InsertMyStore.action";
        apiRequest.params.put("mvId", mvId);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        return apiRequest;
    }

    /**
     * The signed-in user's id is sent under both userId and jx_user_id, with the shared pageSize.
     */
    public static ApiRequest buildSelectUserMyPay(String page) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectUserMyPay.action";
        apiRequest.params.put("userId", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("page", page);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("size", pageSize);
        return apiRequest;
    }

    /**
     * Same keys as buildSelectGiftByMvid; only the action differs.
     */
    public static ApiRequest buildSelectGiftDetailByMvid(String mvId, String page) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectGiftDetailByMvid.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("mvId", mvId);
        apiRequest.params.put("page", page);
        apiRequest.params.put("size", pageSize);
        return apiRequest;
    }

    /**
     * The same four keys as buildSelectUserMyPay, sent to the saved-videos action.
     */
    public static ApiRequest buildSelectMyStore(String page) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectMyStore.action";
        apiRequest.params.put("userId", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("page", page);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("size", pageSize);
        return apiRequest;
    }

    public static ApiRequest buildPayMoneyInfo(String user_id, String pay_money, String mOrderNo) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "PayMoneyInfo.action";
        // user_id is filled from MyUserInfo. The argument named user_id goes out under goldcoin,
        // pay_money under money and mOrderNo under trade_no.
        apiRequest.params.put("user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("goldcoin", user_id);
        apiRequest.params.put("money", pay_money);
        apiRequest.params.put("trade_no", mOrderNo);
        return apiRequest;
    }

    public static ApiRequest buildStoreFar(String longitude, String latitude) {
        ApiRequest apiRequest = new ApiRequest();
        // Another full address instead of an action name. The coordinates are the caller's
        // strings, put as given.
        apiRequest.action = "http://app.karaoke-service.example/conn/storefar.php";
        apiRequest.params.put("longitude", longitude);
        apiRequest.params.put("latitude", latitude);
        return apiRequest;
    }

    /**
     * Joins a party for the signed-in user. saidBefore is sent under said_before.
     */
    public static ApiRequest buildJoinParty(String saidBefore, String partyId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "JoinParty.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("said_before", saidBefore);
        apiRequest.params.put("party_id", partyId);
        return apiRequest;
    }

    /**
     * Pages the signed-in user's messages with the shared pageSize.
     */
    public static ApiRequest buildSelectMessages(String mPage) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectMessages.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("page", mPage);
        apiRequest.params.put("size", pageSize);
        return apiRequest;
    }

    /**
     * The same keys as buildBindMobile except password, which is not sent.
     */
    public static ApiRequest buildChangeMobile(String blogId, String mobile, String regcode) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "ChangeMobile.action";
        apiRequest.params.put("blogId", blogId);
        apiRequest.params.put("mobile", mobile);
        apiRequest.params.put("regcode", regcode);
        return apiRequest;
    }

    /**
     * The signed-in user's id is sent under both userId and jx_user_id.
     */
    public static ApiRequest buildSelectChat(String mPage) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectChat.action";
        apiRequest.params.put("userId", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("page", mPage);
        apiRequest.params.put("size", pageSize);
        return apiRequest;
    }

    /**
     * Gifts for a video, paged, with the same keys as buildSelectGiftByMvid.
     */
    public static ApiRequest buildSelectGift(String mvId, String page) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectGift.action";
        apiRequest.params.put("mvId", mvId);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("page", page);
        apiRequest.params.put("size", pageSize);
        return apiRequest;
    }

    /**
     * The user id is sent under userId, and there is no jx_user_id key.
     */
    public static ApiRequest buildSelectRaceById(String raceId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectRaceById.action";
        apiRequest.params.put("userId", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("raceId", raceId);
        return apiRequest;
    }

    /**
     * Ends a party by party_id, with the signed-in user as jx_user_id.
     */
    public static ApiRequest buildPartyEnd(String partyId) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "PartyEnd.action";
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("party_id", partyId);
        return apiRequest;
    }

    /**
     * Chats for one video, paged with the shared pageSize.
     */
    public static ApiRequest buildSelectChatByMvId(String mvId, String mPage) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "SelectChatByMvId.action";
        apiRequest.params.put("mvId", mvId);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        apiRequest.params.put("page", mPage);
        apiRequest.params.put("size", pageSize);
        return apiRequest;
    }

    /**
     * The feedback type is turned into a decimal string and sent as id, for example 4 becomes "4".
     */
    public static ApiRequest buildFeedback(int feedbackType, String songNo) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "Feedback.action";
        apiRequest.params.put("id", String.valueOf(feedbackType));
        // The device id comes from the static MyUserInfo.deviceId field and is sent under
        // device_d. No user id is sent.
        apiRequest.params.put("device_d", MyUserInfo.deviceId);
        apiRequest.params.put("songid", songNo);
        return apiRequest;
    }

    public static ApiRequest buildReportReason(String mvId, int which, String report_content) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.action = "ReportReason.action";
        apiRequest.params.put("mv_id", mvId);
        // which is sent as its decimal text under id, for example 2 becomes "2".
        apiRequest.params.put("id", String.valueOf(which));
        // A null or empty reason is sent as "", so the reason key never holds null.
        report_content = TextUtils.isEmpty(report_content) ? "" : report_content;
        apiRequest.params.put("reason", report_content);
        apiRequest.params.put("jx_user_id", MyUserInfo.getInstance().getUser_id());
        return apiRequest;
    }
}
