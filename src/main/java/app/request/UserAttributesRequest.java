/*
 * Sends a user's attribute record to a per-user endpoint and decodes the reply. The constructor
 * builds the URL with the static buildUrl, which reads the host label and user id from AppPrefs.
 * It passes that URL, default headers and the caller's parameter map to BaseRequest. getBody
 * copies fixed keys and two numbered families of fifty slots from that map into the nested Body
 * tree and serializes the tree with Gson. parseNetworkResponse decodes a reply into UserAttributes
 * and pairs it with a cache entry built from the same response.
 */
package app.request;

import android.content.Context;

import com.google.gson.Gson;

import http.HeaderParser;

import com.google.gson.annotations.SerializedName;

import app.data.AppPrefs;

import keys.ApiKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.elberel.sdk.response.UserAttributes;

import network.ErrorListener;
import network.NetworkResponse;
import network.ParsedResponse;
import network.ResponseListener;

/**
 * The type argument UserAttributes is what parseNetworkResponse produces for the response
 * listener. The URL is fixed at construction from whatever AppPrefs holds at that moment. The body
 * is rebuilt from the parameter map on every getBody call, so edits made to that map after
 * construction still reach the payload.
 */
public class UserAttributesRequest extends BaseRequest<UserAttributes> {

    /**
     * Holds the Context passed to the constructor, which keeps that Context reachable for as long
     * as this request object is.
     */
    private Context context;

    /**
     * method selects the URL branch in buildUrl and is also passed on to BaseRequest. extraParams
     * supplies every body value that getBody reads, and it must be non-null by the time getBody
     * runs, because the first lookup there dereferences it. Both listeners go to the superclass
     * unchanged.
     */
    public UserAttributesRequest(
            Context context,
            int method,
            Map<String, Object> extraParams,
            ResponseListener<UserAttributes> response,
            ErrorListener errorListener) {
        // buildUrl and defaultHeaders are called inside the super(...) argument list, where Java
        // allows no use of instance members, which is why both must be static. Because the URL is
        // computed here, a later change to the stored host label or user id does not alter this
        // request's address.
        super(buildUrl(context, method), UserAttributes.class, defaultHeaders(context), extraParams, method, response, errorListener);
        // The map reference is stored, not copied, so getBody sees the caller's map as it stands
        // at the moment the body is built.
        this.extraParams = extraParams;
        this.context = context;
    }

    /**
     * The whole payload is decoded into one string before Gson parses it. new String(byte[])
     * uses the platform default charset. A null response.data throws NullPointerException here.
     */
    @Override
    public ParsedResponse<UserAttributes> parseNetworkResponse(NetworkResponse response) {
        // Gson maps the JSON members onto UserAttributes reflectively. Malformed JSON throws a
        // JsonSyntaxException out of this method, and an empty payload makes fromJson return null,
        // which is then wrapped as a null result.
        UserAttributes userAttributes = new Gson().fromJson(new String(response.data), UserAttributes.class);
        // Returns the decoded object together with the cache entry that
        // HeaderParser.parseCacheEntry derives from the same response. The cache entry is computed
        // even when the decoded object is null.
        return new ParsedResponse<>(userAttributes, HeaderParser.parseCacheEntry(response));
    }

    public static String buildUrl(Context context, int method) {


        // The label is appended directly after the scheme, so it has to be a bare host with no
        // scheme or trailing slash of its own. Nothing here trims or checks it.
        String host = AppPrefs.getEnvironmentLabel(context);

        // Starts as null, so a method value outside the two cases reaches the return with no URL.
        String url = null;
        switch(method) {
            // StringBuilder.append writes the four characters null for a null argument. A null
            // user id therefore yields a path ending in /v1/users/null/attributes instead of
            // throwing.
            case 0:
                url = new StringBuilder()
                        .append("https://")
                        .append(host)
                        .append("/v1/users/")
                        .append(AppPrefs.getUserId(context))
                        .append("/attributes").toString();
                break;
            // Builds exactly the same string as case 0 from the same two AppPrefs reads, so the
            // two method values lead to one address here.
            case 1:
                url = new StringBuilder()
                        .append("https://")
                        .append(host)
                        .append("/v1/users/")
                        .append(AppPrefs.getUserId(context))
                        .append("/attributes").toString();
                break;
        }

        // Returns null when method matched neither case; the value goes straight into the super
        // constructor call.
        return url;
    }

    /**
     * Builds a fresh Body tree from extraParams on every call and returns its JSON bytes. A
     * missing key leaves its field null, and default Gson drops null fields. For example, a map
     * holding only the userId entry serializes to an attribute object with user_id, an empty
     * service_attr object and an app_attrs array holding one empty object.
     */
    @Override
    public byte[] getBody() {

        // Body and Attributes have private constructors. This outer class can still call them
        // because Java grants a top-level class access to the private members of its nested
        // classes.
        Body body = new Body();

        Body.Attributes attributes = new Body.Attributes();

        // Each fixed field is cast to String. A non-String value under any of these keys throws
        // ClassCastException and aborts the body, while a missing key just casts null without
        // error.
        Body.Attributes.setUserId(attributes, (String) extraParams.get(ApiKeys.userId));
        // These casts run in order, so when several keys hold non-String values, the first one
        // reached here is the one that throws.
        Body.Attributes.setServiceId(attributes, (String) extraParams.get(ApiKeys.serviceId));
        Body.Attributes.setGender(attributes, (String) extraParams.get(ApiKeys.gender));
        Body.Attributes.setBirthday(attributes, (String) extraParams.get(ApiKeys.birthday));

        // The same list object is attached now and filled later through getAppAttrs, so the add
        // further down reaches the serialized field. Without this attachment getAppAttrs would
        // return null and the add would throw NullPointerException.
        List<Body.Attributes.AppAttribute> appAttrs = new ArrayList<>();
        Body.Attributes.setAppAttrs(attributes, appAttrs);

        // Only one AppAttribute is created, so app_attrs always serializes as a one-element array,
        // whatever the map contains.
        Body.Attributes.AppAttribute appAttr = new Body.Attributes.AppAttribute();
        // app_key is the only String-cast value in this object; the numbered slots below take
        // whatever Object the map holds.
        Body.Attributes.AppAttribute.setAppKey(appAttr, (String) extraParams.get(ApiKeys.appKey));

        // Fifty lookups use attrAPrefix plus a zero-padded two-digit number from 01 to 50, and
        // each value goes into the field serialized as a followed by the same digits. For slot 7
        // the key is attrAPrefix + "07" and the value appears in JSON as a07. A key such as
        // attrAPrefix + "7" or attrAPrefix + "51" is never read.
        Body.Attributes.AppAttribute.setAttr01(appAttr, extraParams.get(ApiKeys.attrAPrefix + "01"));
        Body.Attributes.AppAttribute.setAttr02(appAttr, extraParams.get(ApiKeys.attrAPrefix + "02"));
        Body.Attributes.AppAttribute.setAttr03(appAttr, extraParams.get(ApiKeys.attrAPrefix + "03"));
        Body.Attributes.AppAttribute.setAttr04(appAttr, extraParams.get(ApiKeys.attrAPrefix + "04"));
        Body.Attributes.AppAttribute.setAttr05(appAttr, extraParams.get(ApiKeys.attrAPrefix + "05"));
        Body.Attributes.AppAttribute.setAttr06(appAttr, extraParams.get(ApiKeys.attrAPrefix + "06"));
        Body.Attributes.AppAttribute.setAttr07(appAttr, extraParams.get(ApiKeys.attrAPrefix + "07"));
        Body.Attributes.AppAttribute.setAttr08(appAttr, extraParams.get(ApiKeys.attrAPrefix + "08"));
        Body.Attributes.AppAttribute.setAttr09(appAttr, extraParams.get(ApiKeys.attrAPrefix + "09"));
        Body.Attributes.AppAttribute.setAttr10(appAttr, extraParams.get(ApiKeys.attrAPrefix + "10"));
        Body.Attributes.AppAttribute.setAttr11(appAttr, extraParams.get(ApiKeys.attrAPrefix + "11"));
        Body.Attributes.AppAttribute.setAttr12(appAttr, extraParams.get(ApiKeys.attrAPrefix + "12"));
        Body.Attributes.AppAttribute.setAttr13(appAttr, extraParams.get(ApiKeys.attrAPrefix + "13"));
        Body.Attributes.AppAttribute.setAttr14(appAttr, extraParams.get(ApiKeys.attrAPrefix + "14"));
        Body.Attributes.AppAttribute.setAttr15(appAttr, extraParams.get(ApiKeys.attrAPrefix + "15"));
        Body.Attributes.AppAttribute.setAttr16(appAttr, extraParams.get(ApiKeys.attrAPrefix + "16"));
        Body.Attributes.AppAttribute.setAttr17(appAttr, extraParams.get(ApiKeys.attrAPrefix + "17"));
        Body.Attributes.AppAttribute.setAttr18(appAttr, extraParams.get(ApiKeys.attrAPrefix + "18"));
        Body.Attributes.AppAttribute.setAttr19(appAttr, extraParams.get(ApiKeys.attrAPrefix + "19"));
        Body.Attributes.AppAttribute.setAttr20(appAttr, extraParams.get(ApiKeys.attrAPrefix + "20"));
        Body.Attributes.AppAttribute.setAttr21(appAttr, extraParams.get(ApiKeys.attrAPrefix + "21"));
        Body.Attributes.AppAttribute.setAttr22(appAttr, extraParams.get(ApiKeys.attrAPrefix + "22"));
        Body.Attributes.AppAttribute.setAttr23(appAttr, extraParams.get(ApiKeys.attrAPrefix + "23"));
        Body.Attributes.AppAttribute.setAttr24(appAttr, extraParams.get(ApiKeys.attrAPrefix + "24"));
        Body.Attributes.AppAttribute.setAttr25(appAttr, extraParams.get(ApiKeys.attrAPrefix + "25"));
        Body.Attributes.AppAttribute.setAttr26(appAttr, extraParams.get(ApiKeys.attrAPrefix + "26"));
        Body.Attributes.AppAttribute.setAttr27(appAttr, extraParams.get(ApiKeys.attrAPrefix + "27"));
        Body.Attributes.AppAttribute.setAttr28(appAttr, extraParams.get(ApiKeys.attrAPrefix + "28"));
        Body.Attributes.AppAttribute.setAttr29(appAttr, extraParams.get(ApiKeys.attrAPrefix + "29"));
        Body.Attributes.AppAttribute.setAttr30(appAttr, extraParams.get(ApiKeys.attrAPrefix + "30"));
        Body.Attributes.AppAttribute.setAttr31(appAttr, extraParams.get(ApiKeys.attrAPrefix + "31"));
        Body.Attributes.AppAttribute.setAttr32(appAttr, extraParams.get(ApiKeys.attrAPrefix + "32"));
        Body.Attributes.AppAttribute.setAttr33(appAttr, extraParams.get(ApiKeys.attrAPrefix + "33"));
        Body.Attributes.AppAttribute.setAttr34(appAttr, extraParams.get(ApiKeys.attrAPrefix + "34"));
        Body.Attributes.AppAttribute.setAttr35(appAttr, extraParams.get(ApiKeys.attrAPrefix + "35"));
        Body.Attributes.AppAttribute.setAttr36(appAttr, extraParams.get(ApiKeys.attrAPrefix + "36"));
        Body.Attributes.AppAttribute.setAttr37(appAttr, extraParams.get(ApiKeys.attrAPrefix + "37"));
        Body.Attributes.AppAttribute.setAttr38(appAttr, extraParams.get(ApiKeys.attrAPrefix + "38"));
        Body.Attributes.AppAttribute.setAttr39(appAttr, extraParams.get(ApiKeys.attrAPrefix + "39"));
        Body.Attributes.AppAttribute.setAttr40(appAttr, extraParams.get(ApiKeys.attrAPrefix + "40"));
        Body.Attributes.AppAttribute.setAttr41(appAttr, extraParams.get(ApiKeys.attrAPrefix + "41"));
        Body.Attributes.AppAttribute.setAttr42(appAttr, extraParams.get(ApiKeys.attrAPrefix + "42"));
        Body.Attributes.AppAttribute.setAttr43(appAttr, extraParams.get(ApiKeys.attrAPrefix + "43"));
        Body.Attributes.AppAttribute.setAttr44(appAttr, extraParams.get(ApiKeys.attrAPrefix + "44"));
        Body.Attributes.AppAttribute.setAttr45(appAttr, extraParams.get(ApiKeys.attrAPrefix + "45"));
        Body.Attributes.AppAttribute.setAttr46(appAttr, extraParams.get(ApiKeys.attrAPrefix + "46"));
        Body.Attributes.AppAttribute.setAttr47(appAttr, extraParams.get(ApiKeys.attrAPrefix + "47"));
        Body.Attributes.AppAttribute.setAttr48(appAttr, extraParams.get(ApiKeys.attrAPrefix + "48"));
        Body.Attributes.AppAttribute.setAttr49(appAttr, extraParams.get(ApiKeys.attrAPrefix + "49"));
        // At this point each slot from a01 to a50 holds either the map value or null, but appAttr
        // is not yet reachable from attributes until the add below.
        Body.Attributes.AppAttribute.setAttr50(appAttr, extraParams.get(ApiKeys.attrAPrefix + "50"));

        // getAppAttrs returns a raw List, so this add compiles without a generic type check. It
        // appends to the list attached earlier, which is what places appAttr inside app_attrs.
        Body.Attributes.getAppAttrs(attributes).add(appAttr);

        // ServiceAttributes is attached before any setValue call because each line below fetches
        // it back through getServiceAttr. If the attachment came after them, getServiceAttr would
        // return null and the first setValue would throw NullPointerException.
        Body.Attributes.ServiceAttributes serviceAttr = new Body.Attributes.ServiceAttributes();
        Body.Attributes.setServiceAttr(attributes, serviceAttr);

        // Mirrors the app-slot block using attrSPrefix: keys attrSPrefix + "01" through
        // attrSPrefix + "50" fill the fields serialized as s01 through s50. Values keep their
        // runtime type, so Gson writes an Integer 3 from the map as the number 3 and a String "3"
        // as a quoted string.
        Body.Attributes.ServiceAttributes.setValue01(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "01"));
        Body.Attributes.ServiceAttributes.setValue02(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "02"));
        Body.Attributes.ServiceAttributes.setValue03(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "03"));
        Body.Attributes.ServiceAttributes.setValue04(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "04"));
        Body.Attributes.ServiceAttributes.setValue05(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "05"));
        Body.Attributes.ServiceAttributes.setValue06(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "06"));
        Body.Attributes.ServiceAttributes.setValue07(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "07"));
        Body.Attributes.ServiceAttributes.setValue08(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "08"));
        Body.Attributes.ServiceAttributes.setValue09(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "09"));
        Body.Attributes.ServiceAttributes.setValue10(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "10"));
        Body.Attributes.ServiceAttributes.setValue11(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "11"));
        Body.Attributes.ServiceAttributes.setValue12(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "12"));
        Body.Attributes.ServiceAttributes.setValue13(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "13"));
        Body.Attributes.ServiceAttributes.setValue14(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "14"));
        Body.Attributes.ServiceAttributes.setValue15(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "15"));
        Body.Attributes.ServiceAttributes.setValue16(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "16"));
        Body.Attributes.ServiceAttributes.setValue17(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "17"));
        Body.Attributes.ServiceAttributes.setValue18(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "18"));
        Body.Attributes.ServiceAttributes.setValue19(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "19"));
        Body.Attributes.ServiceAttributes.setValue20(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "20"));
        Body.Attributes.ServiceAttributes.setValue21(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "21"));
        Body.Attributes.ServiceAttributes.setValue22(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "22"));
        Body.Attributes.ServiceAttributes.setValue23(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "23"));
        Body.Attributes.ServiceAttributes.setValue24(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "24"));
        Body.Attributes.ServiceAttributes.setValue25(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "25"));
        Body.Attributes.ServiceAttributes.setValue26(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "26"));
        Body.Attributes.ServiceAttributes.setValue27(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "27"));
        Body.Attributes.ServiceAttributes.setValue28(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "28"));
        Body.Attributes.ServiceAttributes.setValue29(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "29"));
        Body.Attributes.ServiceAttributes.setValue30(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "30"));
        Body.Attributes.ServiceAttributes.setValue31(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "31"));
        Body.Attributes.ServiceAttributes.setValue32(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "32"));
        Body.Attributes.ServiceAttributes.setValue33(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "33"));
        Body.Attributes.ServiceAttributes.setValue34(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "34"));
        Body.Attributes.ServiceAttributes.setValue35(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "35"));
        Body.Attributes.ServiceAttributes.setValue36(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "36"));
        Body.Attributes.ServiceAttributes.setValue37(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "37"));
        Body.Attributes.ServiceAttributes.setValue38(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "38"));
        Body.Attributes.ServiceAttributes.setValue39(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "39"));
        Body.Attributes.ServiceAttributes.setValue40(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "40"));
        Body.Attributes.ServiceAttributes.setValue41(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "41"));
        Body.Attributes.ServiceAttributes.setValue42(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "42"));
        Body.Attributes.ServiceAttributes.setValue43(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "43"));
        Body.Attributes.ServiceAttributes.setValue44(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "44"));
        Body.Attributes.ServiceAttributes.setValue45(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "45"));
        Body.Attributes.ServiceAttributes.setValue46(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "46"));
        Body.Attributes.ServiceAttributes.setValue47(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "47"));
        Body.Attributes.ServiceAttributes.setValue48(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "48"));
        Body.Attributes.ServiceAttributes.setValue49(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "49"));
        // After this lookup, each of the fifty service slots holds either its map value or null.
        Body.Attributes.ServiceAttributes.setValue50(Body.Attributes.getServiceAttr(attributes), extraParams.get(ApiKeys.attrSPrefix + "50"));

        // Cast to String like the other fixed fields. A missing country key leaves the field null,
        // so Gson omits country from the output.
        Body.Attributes.setCountry(attributes, (String) extraParams.get(ApiKeys.country));

        // The nested objects were changed in place, so everything set above is already reachable
        // from attributes, and this call makes it reachable from body.
        Body.setAttributes(body, attributes);

        // A new default Gson serializes the tree, using the @SerializedName keys and omitting null
        // fields. getBytes() with no argument encodes with the platform default charset, the same
        // charset parseNetworkResponse uses when decoding.
        return new Gson().toJson(body).getBytes();
    }

    /**
     * Root of the request JSON: a single member named attribute that wraps the Attributes tree.
     * Its state lives in private fields reached only through static setters and getters, and each
     * of them takes the target object as its first argument.
     */
    public static class Body {

        @SerializedName("attribute")
        private Attributes attributes;

        /**
         * Private, so only code inside the enclosing class can create a Body; in this file that is
         * getBody.
         */
        private Body() {}

        /**
         * Holds the user-level fields plus the two nested slot holders. service_attr is a single
         * object while app_attrs is a list, so the JSON carries one service block and an array of
         * app blocks.
         */
        public static class Attributes {

            /**
             * Filled from the userId map entry. This is separate from the user id placed in the
             * URL, which comes from AppPrefs, so the two values can differ.
             */
            @SerializedName("user_id")
            private String userId;

            @SerializedName("service_id")
            private String serviceId;

            @SerializedName("gender")
            private String gender;

            @SerializedName("birthday")
            private String birthday;

            @SerializedName("service_attr")
            private ServiceAttributes serviceAttr;

            /**
             * Declared as List<AppAttribute> but exposed through raw List accessors. Gson writes
             * it as a JSON array and leaves it out when it is null.
             */
            @SerializedName("app_attrs")
            private List<AppAttribute> appAttrs;

            @SerializedName("country")
            private String country;

            /**
             * Private, like Body's constructor. Gson reads the private fields reflectively during
             * serialization, so no public getters are needed for output.
             */
            private Attributes() {}

            /**
             * Each static setter stores its argument on the given instance and returns the stored
             * value, which equals the argument. A null instance throws NullPointerException on the
             * assignment.
             */
            public static String setUserId(Attributes attributes, String userId) {
                attributes.userId = userId;
                return attributes.userId;
            }

            public static String setServiceId(Attributes attributes, String serviceId) {
                attributes.serviceId = serviceId;
                return attributes.serviceId;
            }

            public static String setGender(Attributes attributes, String gender) {
                attributes.gender = gender;
                return attributes.gender;
            }

            public static String setBirthday(Attributes attributes, String birthday) {
                attributes.birthday = birthday;
                return attributes.birthday;
            }


            /**
             * Stores the list reference itself, so later adds through getAppAttrs change what is
             * serialized. It returns that same reference typed as a raw List.
             */
            public static List setAppAttrs(Attributes attributes, List<AppAttribute> appAttributes) {
                attributes.appAttrs = appAttributes;
                return attributes.appAttrs;
            }

            /**
             * Returns the live list, or null if setAppAttrs has not run, which is why getBody
             * attaches the list before adding to it.
             */
            public static List getAppAttrs(Attributes attributes) {
                return attributes.appAttrs;
            }


            /**
             * Returns the attached ServiceAttributes, or null before setServiceAttr runs. getBody
             * calls it fifty times, once per service slot, and gets the same object back each
             * time.
             */
            public static ServiceAttributes getServiceAttr(Attributes attributes) {
                return attributes.serviceAttr;
            }

            /**
             * Replacing the holder discards every value set on the previous one, since only the
             * new reference is serialized.
             */
            public static ServiceAttributes setServiceAttr(Attributes attributes, ServiceAttributes serviceAttributes) {
                attributes.serviceAttr = serviceAttributes;
                return attributes.serviceAttr;
            }

            public static String setCountry(Attributes attributes, String country) {
                attributes.country = country;
                return attributes.country;
            }

            /**
             * One app block: an app_key string plus fifty untyped slots a01 to a50. Unlike Body
             * and Attributes it has the implicit public no-argument constructor, and getBody uses
             * that constructor.
             */
            public static class AppAttribute {

                @SerializedName("app_key")
                private String appKey;

                /**
                 * Slots are typed Object, so Gson chooses the serializer from each value's runtime
                 * class: a Boolean is written as true or false, a List as an array and a Map as a
                 * nested object.
                 */
                @SerializedName("a01")
                private Object attr01;

                @SerializedName("a02")
                private Object attr02;

                @SerializedName("a03")
                private Object attr03;

                @SerializedName("a04")
                private Object attr04;

                @SerializedName("a05")
                private Object attr05;

                @SerializedName("a06")
                private Object attr06;

                @SerializedName("a07")
                private Object attr07;

                @SerializedName("a08")
                private Object attr08;

                @SerializedName("a09")
                private Object attr09;

                @SerializedName("a10")
                private Object attr10;

                @SerializedName("a11")
                private Object attr11;

                @SerializedName("a12")
                private Object attr12;

                @SerializedName("a13")
                private Object attr13;

                @SerializedName("a14")
                private Object attr14;

                @SerializedName("a15")
                private Object attr15;

                @SerializedName("a16")
                private Object attr16;

                @SerializedName("a17")
                private Object attr17;

                @SerializedName("a18")
                private Object attr18;

                @SerializedName("a19")
                private Object attr19;

                @SerializedName("a20")
                private Object attr20;

                @SerializedName("a21")
                private Object attr21;

                @SerializedName("a22")
                private Object attr22;

                @SerializedName("a23")
                private Object attr23;

                @SerializedName("a24")
                private Object attr24;

                @SerializedName("a25")
                private Object attr25;

                @SerializedName("a26")
                private Object attr26;

                @SerializedName("a27")
                private Object attr27;

                @SerializedName("a28")
                private Object attr28;

                @SerializedName("a29")
                private Object attr29;

                @SerializedName("a30")
                private Object attr30;

                @SerializedName("a31")
                private Object attr31;

                @SerializedName("a32")
                private Object attr32;

                @SerializedName("a33")
                private Object attr33;

                @SerializedName("a34")
                private Object attr34;

                @SerializedName("a35")
                private Object attr35;

                @SerializedName("a36")
                private Object attr36;

                @SerializedName("a37")
                private Object attr37;

                @SerializedName("a38")
                private Object attr38;

                @SerializedName("a39")
                private Object attr39;

                @SerializedName("a40")
                private Object attr40;

                @SerializedName("a41")
                private Object attr41;

                @SerializedName("a42")
                private Object attr42;

                @SerializedName("a43")
                private Object attr43;

                @SerializedName("a44")
                private Object attr44;

                @SerializedName("a45")
                private Object attr45;

                @SerializedName("a46")
                private Object attr46;

                @SerializedName("a47")
                private Object attr47;

                @SerializedName("a48")
                private Object attr48;

                @SerializedName("a49")
                private Object attr49;

                /**
                 * The numbering stops at 50 to match the fifty lookups in getBody. Adding a slot
                 * means adding a field here, a setter below and a lookup there together.
                 */
                @SerializedName("a50")
                private Object attr50;


                /**
                 * Stores and returns the app key; getBody passes it the String-cast value of the
                 * appKey entry.
                 */
                public static String setAppKey(AppAttribute appAttribute, String appKey) {
                    appAttribute.appKey = appKey;
                    return appAttribute.appKey;
                }

                /**
                 * setAttr01 through setAttr50 share one shape: assign the Object to the matching
                 * slot and return it. A slot gets null when the map lacks its key, and that member
                 * is then left out of the JSON.
                 */
                public static Object setAttr01(AppAttribute appAttribute, Object attr01) {

                    appAttribute.attr01 = attr01;
                    return appAttribute.attr01;
                }

                public static Object setAttr02(AppAttribute appAttribute, Object attr02) {
                    appAttribute.attr02 = attr02;
                    return appAttribute.attr02;
                }

                public static Object setAttr03(AppAttribute appAttribute, Object attr03) {
                    appAttribute.attr03 = attr03;
                    return appAttribute.attr03;
                }

                public static Object setAttr04(AppAttribute appAttribute, Object attr04) {
                    appAttribute.attr04 = attr04;
                    return appAttribute.attr04;
                }

                public static Object setAttr05(AppAttribute appAttribute, Object attr05) {
                    appAttribute.attr05 = attr05;
                    return appAttribute.attr05;
                }

                public static Object setAttr06(AppAttribute appAttribute, Object attr06) {
                    appAttribute.attr06 = attr06;
                    return appAttribute.attr06;
                }

                public static Object setAttr07(AppAttribute appAttribute, Object attr07) {
                    appAttribute.attr07 = attr07;
                    return appAttribute.attr07;
                }

                public static Object setAttr08(AppAttribute appAttribute, Object attr08) {
                    appAttribute.attr08 = attr08;
                    return appAttribute.attr08;
                }

                public static Object setAttr09(AppAttribute appAttribute, Object attr09) {
                    appAttribute.attr09 = attr09;
                    return appAttribute.attr09;
                }

                public static Object setAttr10(AppAttribute appAttribute, Object attr10) {
                    appAttribute.attr10 = attr10;
                    return appAttribute.attr10;
                }

                public static Object setAttr11(AppAttribute appAttribute, Object attr11) {
                    appAttribute.attr11 = attr11;
                    return appAttribute.attr11;
                }

                public static Object setAttr12(AppAttribute appAttribute, Object attr12) {
                    appAttribute.attr12 = attr12;
                    return appAttribute.attr12;
                }

                public static Object setAttr13(AppAttribute appAttribute, Object attr13) {
                    appAttribute.attr13 = attr13;
                    return appAttribute.attr13;
                }

                public static Object setAttr14(AppAttribute appAttribute, Object attr14) {
                    appAttribute.attr14 = attr14;
                    return appAttribute.attr14;
                }

                public static Object setAttr15(AppAttribute appAttribute, Object attr15) {
                    appAttribute.attr15 = attr15;
                    return appAttribute.attr15;
                }

                public static Object setAttr16(AppAttribute appAttribute, Object attr16) {
                    appAttribute.attr16 = attr16;
                    return appAttribute.attr16;
                }

                public static Object setAttr17(AppAttribute appAttribute, Object attr17) {
                    appAttribute.attr17 = attr17;
                    return appAttribute.attr17;
                }

                public static Object setAttr18(AppAttribute appAttribute, Object attr18) {
                    appAttribute.attr18 = attr18;
                    return appAttribute.attr18;
                }

                public static Object setAttr19(AppAttribute appAttribute, Object attr19) {
                    appAttribute.attr19 = attr19;
                    return appAttribute.attr19;
                }

                public static Object setAttr20(AppAttribute appAttribute, Object attr20) {
                    appAttribute.attr20 = attr20;
                    return appAttribute.attr20;
                }

                public static Object setAttr21(AppAttribute appAttribute, Object attr21) {
                    appAttribute.attr21 = attr21;
                    return appAttribute.attr21;
                }

                public static Object setAttr22(AppAttribute appAttribute, Object attr22) {
                    appAttribute.attr22 = attr22;
                    return appAttribute.attr22;
                }

                public static Object setAttr23(AppAttribute appAttribute, Object attr23) {
                    appAttribute.attr23 = attr23;
                    return appAttribute.attr23;
                }

                public static Object setAttr24(AppAttribute appAttribute, Object attr24) {
                    appAttribute.attr24 = attr24;
                    return appAttribute.attr24;
                }

                public static Object setAttr25(AppAttribute appAttribute, Object attr25) {
                    appAttribute.attr25 = attr25;
                    return appAttribute.attr25;
                }

                public static Object setAttr26(AppAttribute appAttribute, Object attr26) {
                    appAttribute.attr26 = attr26;
                    return appAttribute.attr26;
                }

                public static Object setAttr27(AppAttribute appAttribute, Object attr27) {
                    appAttribute.attr27 = attr27;
                    return appAttribute.attr27;
                }

                public static Object setAttr28(AppAttribute appAttribute, Object attr28) {
                    appAttribute.attr28 = attr28;
                    return appAttribute.attr28;
                }

                public static Object setAttr29(AppAttribute appAttribute, Object attr29) {
                    appAttribute.attr29 = attr29;
                    return appAttribute.attr29;
                }

                public static Object setAttr30(AppAttribute appAttribute, Object attr30) {
                    appAttribute.attr30 = attr30;
                    return appAttribute.attr30;
                }

                public static Object setAttr31(AppAttribute appAttribute, Object attr31) {
                    appAttribute.attr31 = attr31;
                    return appAttribute.attr31;
                }

                public static Object setAttr32(AppAttribute appAttribute, Object attr32) {
                    appAttribute.attr32 = attr32;
                    return appAttribute.attr32;
                }

                public static Object setAttr33(AppAttribute appAttribute, Object attr33) {
                    appAttribute.attr33 = attr33;
                    return appAttribute.attr33;
                }

                public static Object setAttr34(AppAttribute appAttribute, Object attr34) {
                    appAttribute.attr34 = attr34;
                    return appAttribute.attr34;
                }

                public static Object setAttr35(AppAttribute appAttribute, Object attr35) {
                    appAttribute.attr35 = attr35;
                    return appAttribute.attr35;
                }

                public static Object setAttr36(AppAttribute appAttribute, Object attr36) {
                    appAttribute.attr36 = attr36;
                    return appAttribute.attr36;
                }

                public static Object setAttr37(AppAttribute appAttribute, Object attr37) {
                    appAttribute.attr37 = attr37;
                    return appAttribute.attr37;
                }

                public static Object setAttr38(AppAttribute appAttribute, Object attr38) {
                    appAttribute.attr38 = attr38;
                    return appAttribute.attr38;
                }

                public static Object setAttr39(AppAttribute appAttribute, Object attr39) {
                    appAttribute.attr39 = attr39;
                    return appAttribute.attr39;
                }

                public static Object setAttr40(AppAttribute appAttribute, Object attr40) {
                    appAttribute.attr40 = attr40;
                    return appAttribute.attr40;
                }

                public static Object setAttr41(AppAttribute appAttribute, Object attr41) {
                    appAttribute.attr41 = attr41;
                    return appAttribute.attr41;
                }

                public static Object setAttr42(AppAttribute appAttribute, Object attr42) {
                    appAttribute.attr42 = attr42;
                    return appAttribute.attr42;
                }

                public static Object setAttr43(AppAttribute appAttribute, Object attr43) {
                    appAttribute.attr43 = attr43;
                    return appAttribute.attr43;
                }

                public static Object setAttr44(AppAttribute appAttribute, Object attr44) {
                    appAttribute.attr44 = attr44;
                    return appAttribute.attr44;
                }

                public static Object setAttr45(AppAttribute appAttribute, Object attr45) {
                    appAttribute.attr45 = attr45;
                    return appAttribute.attr45;
                }

                public static Object setAttr46(AppAttribute appAttribute, Object attr46) {
                    appAttribute.attr46 = attr46;
                    return appAttribute.attr46;
                }

                public static Object setAttr47(AppAttribute appAttribute, Object attr47) {
                    appAttribute.attr47 = attr47;
                    return appAttribute.attr47;
                }

                public static Object setAttr48(AppAttribute appAttribute, Object attr48) {
                    appAttribute.attr48 = attr48;
                    return appAttribute.attr48;
                }

                public static Object setAttr49(AppAttribute appAttribute, Object attr49) {
                    appAttribute.attr49 = attr49;
                    return appAttribute.attr49;
                }

                /**
                 * Last of the fifty app-slot setters; its slot is serialized as a50.
                 */
                public static Object setAttr50(AppAttribute appAttribute, Object attr50) {
                    appAttribute.attr50 = attr50;
                    return appAttribute.attr50;
                }

            }


            /**
             * Service block serialized under service_attr: fifty untyped slots s01 to s50 and no
             * key field, filled in getBody from the attrSPrefix lookups. It has the implicit
             * public no-argument constructor.
             */
            public static class ServiceAttributes {

                /**
                 * The same runtime-type rule as for the app slots applies to these Object fields
                 * when Gson writes them.
                 */
                @SerializedName("s01")
                private Object value01;

                @SerializedName("s02")
                private Object value02;

                @SerializedName("s03")
                private Object value03;

                @SerializedName("s04")
                private Object value04;

                @SerializedName("s05")
                private Object value05;

                @SerializedName("s06")
                private Object value06;

                @SerializedName("s07")
                private Object value07;

                @SerializedName("s08")
                private Object value08;

                @SerializedName("s09")
                private Object value09;

                @SerializedName("s10")
                private Object value10;

                @SerializedName("s11")
                private Object value11;

                @SerializedName("s12")
                private Object value12;

                @SerializedName("s13")
                private Object value13;

                @SerializedName("s14")
                private Object value14;

                @SerializedName("s15")
                private Object value15;

                @SerializedName("s16")
                private Object value16;

                @SerializedName("s17")
                private Object value17;

                @SerializedName("s18")
                private Object value18;

                @SerializedName("s19")
                private Object value19;

                @SerializedName("s20")
                private Object value20;

                @SerializedName("s21")
                private Object value21;

                @SerializedName("s22")
                private Object value22;

                @SerializedName("s23")
                private Object value23;

                @SerializedName("s24")
                private Object value24;

                @SerializedName("s25")
                private Object value25;

                @SerializedName("s26")
                private Object value26;

                @SerializedName("s27")
                private Object value27;

                @SerializedName("s28")
                private Object value28;

                @SerializedName("s29")
                private Object value29;

                @SerializedName("s30")
                private Object value30;

                @SerializedName("s31")
                private Object value31;

                @SerializedName("s32")
                private Object value32;

                @SerializedName("s33")
                private Object value33;

                @SerializedName("s34")
                private Object value34;

                @SerializedName("s35")
                private Object value35;

                @SerializedName("s36")
                private Object value36;

                @SerializedName("s37")
                private Object value37;

                @SerializedName("s38")
                private Object value38;

                @SerializedName("s39")
                private Object value39;

                @SerializedName("s40")
                private Object value40;

                @SerializedName("s41")
                private Object value41;

                @SerializedName("s42")
                private Object value42;

                @SerializedName("s43")
                private Object value43;

                @SerializedName("s44")
                private Object value44;

                @SerializedName("s45")
                private Object value45;

                @SerializedName("s46")
                private Object value46;

                @SerializedName("s47")
                private Object value47;

                @SerializedName("s48")
                private Object value48;

                @SerializedName("s49")
                private Object value49;

                @SerializedName("s50")
                private Object value50;

                /**
                 * setValue01 through setValue50 each assign one slot and return what was stored.
                 * getBody passes them the result of getServiceAttr, so a null holder fails on this
                 * assignment.
                 */
                public static Object setValue01(ServiceAttributes serviceAttributes, Object value01) {
                    serviceAttributes.value01 = value01;
                    return serviceAttributes.value01;
                }

                public static Object setValue02(ServiceAttributes serviceAttributes, Object value02) {
                    serviceAttributes.value02 = value02;
                    return serviceAttributes.value02;
                }

                public static Object setValue03(ServiceAttributes serviceAttributes, Object value03) {
                    serviceAttributes.value03 = value03;
                    return serviceAttributes.value03;
                }

                public static Object setValue04(ServiceAttributes serviceAttributes, Object value04) {
                    serviceAttributes.value04 = value04;
                    return serviceAttributes.value04;
                }

                public static Object setValue05(ServiceAttributes serviceAttributes, Object value05) {
                    serviceAttributes.value05 = value05;
                    return serviceAttributes.value05;
                }

                public static Object setValue06(ServiceAttributes serviceAttributes, Object value06) {
                    serviceAttributes.value06 = value06;
                    return serviceAttributes.value06;
                }

                public static Object setValue07(ServiceAttributes serviceAttributes, Object value07) {
                    serviceAttributes.value07 = value07;
                    return serviceAttributes.value07;
                }

                public static Object setValue08(ServiceAttributes serviceAttributes, Object value08) {
                    serviceAttributes.value08 = value08;
                    return serviceAttributes.value08;
                }

                public static Object setValue09(ServiceAttributes serviceAttributes, Object value09) {
                    serviceAttributes.value09 = value09;
                    return serviceAttributes.value09;
                }

                public static Object setValue10(ServiceAttributes serviceAttributes, Object value10) {
                    serviceAttributes.value10 = value10;
                    return serviceAttributes.value10;
                }

                public static Object setValue11(ServiceAttributes serviceAttributes, Object value11) {
                    serviceAttributes.value11 = value11;
                    return serviceAttributes.value11;
                }

                public static Object setValue12(ServiceAttributes serviceAttributes, Object value12) {
                    serviceAttributes.value12 = value12;
                    return serviceAttributes.value12;
                }

                public static Object setValue13(ServiceAttributes serviceAttributes, Object value13) {
                    serviceAttributes.value13 = value13;
                    return serviceAttributes.value13;
                }

                public static Object setValue14(ServiceAttributes serviceAttributes, Object value14) {
                    serviceAttributes.value14 = value14;
                    return serviceAttributes.value14;
                }

                public static Object setValue15(ServiceAttributes serviceAttributes, Object value15) {
                    serviceAttributes.value15 = value15;
                    return serviceAttributes.value15;
                }

                public static Object setValue16(ServiceAttributes serviceAttributes, Object value16) {
                    serviceAttributes.value16 = value16;
                    return serviceAttributes.value16;
                }

                public static Object setValue17(ServiceAttributes serviceAttributes, Object value17) {
                    serviceAttributes.value17 = value17;
                    return serviceAttributes.value17;
                }

                public static Object setValue18(ServiceAttributes serviceAttributes, Object value18) {
                    serviceAttributes.value18 = value18;
                    return serviceAttributes.value18;
                }

                public static Object setValue19(ServiceAttributes serviceAttributes, Object value19) {
                    serviceAttributes.value19 = value19;
                    return serviceAttributes.value19;
                }

                public static Object setValue20(ServiceAttributes serviceAttributes, Object value20) {
                    serviceAttributes.value20 = value20;
                    return serviceAttributes.value20;
                }

                public static Object setValue21(ServiceAttributes serviceAttributes, Object value21) {
                    serviceAttributes.value21 = value21;
                    return serviceAttributes.value21;
                }

                public static Object setValue22(ServiceAttributes serviceAttributes, Object value22) {
                    serviceAttributes.value22 = value22;
                    return serviceAttributes.value22;
                }

                public static Object setValue23(ServiceAttributes serviceAttributes, Object value23) {
                    serviceAttributes.value23 = value23;
                    return serviceAttributes.value23;
                }

                public static Object setValue24(ServiceAttributes serviceAttributes, Object value24) {
                    serviceAttributes.value24 = value24;
                    return serviceAttributes.value24;
                }

                public static Object setValue25(ServiceAttributes serviceAttributes, Object value25) {
                    serviceAttributes.value25 = value25;
                    return serviceAttributes.value25;
                }

                public static Object setValue26(ServiceAttributes serviceAttributes, Object value26) {
                    serviceAttributes.value26 = value26;
                    return serviceAttributes.value26;
                }

                public static Object setValue27(ServiceAttributes serviceAttributes, Object value27) {
                    serviceAttributes.value27 = value27;
                    return serviceAttributes.value27;
                }

                public static Object setValue28(ServiceAttributes serviceAttributes, Object value28) {
                    serviceAttributes.value28 = value28;
                    return serviceAttributes.value28;
                }

                public static Object setValue29(ServiceAttributes serviceAttributes, Object value29) {
                    serviceAttributes.value29 = value29;
                    return serviceAttributes.value29;
                }

                public static Object setValue30(ServiceAttributes serviceAttributes, Object value30) {
                    serviceAttributes.value30 = value30;
                    return serviceAttributes.value30;
                }

                public static Object setValue31(ServiceAttributes serviceAttributes, Object value31) {
                    serviceAttributes.value31 = value31;
                    return serviceAttributes.value31;
                }

                public static Object setValue32(ServiceAttributes serviceAttributes, Object value32) {
                    serviceAttributes.value32 = value32;
                    return serviceAttributes.value32;
                }

                public static Object setValue33(ServiceAttributes serviceAttributes, Object value33) {
                    serviceAttributes.value33 = value33;
                    return serviceAttributes.value33;
                }

                public static Object setValue34(ServiceAttributes serviceAttributes, Object value34) {
                    serviceAttributes.value34 = value34;
                    return serviceAttributes.value34;
                }

                public static Object setValue35(ServiceAttributes serviceAttributes, Object value35) {
                    serviceAttributes.value35 = value35;
                    return serviceAttributes.value35;
                }

                public static Object setValue36(ServiceAttributes serviceAttributes, Object value36) {
                    serviceAttributes.value36 = value36;
                    return serviceAttributes.value36;
                }

                public static Object setValue37(ServiceAttributes serviceAttributes, Object value37) {
                    serviceAttributes.value37 = value37;
                    return serviceAttributes.value37;
                }

                public static Object setValue38(ServiceAttributes serviceAttributes, Object value38) {
                    serviceAttributes.value38 = value38;
                    return serviceAttributes.value38;
                }

                public static Object setValue39(ServiceAttributes serviceAttributes, Object value39) {
                    serviceAttributes.value39 = value39;
                    return serviceAttributes.value39;
                }

                public static Object setValue40(ServiceAttributes serviceAttributes, Object value40) {
                    serviceAttributes.value40 = value40;
                    return serviceAttributes.value40;
                }

                public static Object setValue41(ServiceAttributes serviceAttributes, Object value41) {
                    serviceAttributes.value41 = value41;
                    return serviceAttributes.value41;
                }

                public static Object setValue42(ServiceAttributes serviceAttributes, Object value42) {
                    serviceAttributes.value42 = value42;
                    return serviceAttributes.value42;
                }

                public static Object setValue43(ServiceAttributes serviceAttributes, Object value43) {
                    serviceAttributes.value43 = value43;
                    return serviceAttributes.value43;
                }

                public static Object setValue44(ServiceAttributes serviceAttributes, Object value44) {
                    serviceAttributes.value44 = value44;
                    return serviceAttributes.value44;
                }

                public static Object setValue45(ServiceAttributes serviceAttributes, Object value45) {
                    serviceAttributes.value45 = value45;
                    return serviceAttributes.value45;
                }

                public static Object setValue46(ServiceAttributes serviceAttributes, Object value46) {
                    serviceAttributes.value46 = value46;
                    return serviceAttributes.value46;
                }

                public static Object setValue47(ServiceAttributes serviceAttributes, Object value47) {
                    serviceAttributes.value47 = value47;
                    return serviceAttributes.value47;
                }

                public static Object setValue48(ServiceAttributes serviceAttributes, Object value48) {
                    serviceAttributes.value48 = value48;
                    return serviceAttributes.value48;
                }

                public static Object setValue49(ServiceAttributes serviceAttributes, Object value49) {
                    serviceAttributes.value49 = value49;
                    return serviceAttributes.value49;
                }

                /**
                 * Final service slot, written as s50. A fifty-first value would need a field, a
                 * setter and a getBody lookup added together.
                 */
                public static Object setValue50(ServiceAttributes serviceAttributes, Object value50) {
                    serviceAttributes.value50 = value50;
                    return serviceAttributes.value50;
                }

            }
        }

        /**
         * Ties the Attributes tree to the root. getBody calls it after all nested values are set,
         * but calling it earlier would give the same JSON because the tree is shared by reference.
         */
        public static Attributes setAttributes(Body body, Attributes attributes) {
            body.attributes = attributes;
            return body.attributes;
        }

        /**
         * Returns the tree set by setAttributes, or null on a Body that has none yet.
         */
        public static Attributes getAttributes(Body body) {
            return body.attributes;
        }
    }
}
