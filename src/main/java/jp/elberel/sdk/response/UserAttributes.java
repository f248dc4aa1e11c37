/*
 * Holds the parsed form of a user attribute response and turns its loosely typed values into Java
 * types. Gson fills the outer object, the nested UserAttribute, and the AppAttribute and
 * ServiceAttribute slot holders through their @SerializedName keys. getUserAttributeJSON writes a
 * UserAttribute back out with the same keys. Each typed getAttributeTo... method asks the private
 * getAttribute for one slot, chosen by group (ATTR_A or ATTR_S) and a key number from 1 to 50,
 * then checks and converts the raw Object it gets back. These methods return 0 or null instead of
 * throwing when the slot is missing or has a shape they check for. The birthday getters parse the
 * raw "yyyy-MM-dd" string again on every call.
 */
package jp.elberel.sdk.response;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import com.google.gson.GsonBuilder;

import app.data.AppPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserAttributes {
    private static final String LOG_TAG = "UserAttributes";

    /**
     * Selects which group getAttribute reads. ATTR_A reads the a01 to a50 slots of the first app
     * entry, and ATTR_S reads the s01 to s50 slots of the service entry. Any other int makes
     * getAttribute return null.
     */
    public static final int ATTR_A = 0;
    public static final int ATTR_S = 1;

    /**
     * Int gender codes. The parsed gender is kept as the raw string from "gender", and nothing in
     * this class converts between that string and these codes.
     */
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    /**
     * Annotation with no elements, used to tag the attributeName parameters below. Nothing in this
     * class reads it, so callers can still pass any int, and getAttribute maps unknown values to
     * null.
     */
    public @interface AttributesName{
    }

    public @interface Gender{
    }

    /**
     * Top-level "result" object, kept exactly as parsed. It is exposed only through getResult and
     * setResult.
     */
    @SerializedName("result")
    private ResultResponse mResult;

    /**
     * Response body under the "attribute" key. Gson leaves it null when that key is missing, so
     * callers must check getUserAttribute() before reading from it.
     */
    @SerializedName("attribute")
    private UserAttribute mUserAttribute;

    /**
     * One user's profile and attribute slots. The profile fields are plain strings. The slot
     * values live in the nested service and app entries and are reached through getAttribute by
     * group and number.
     */
    public static class UserAttribute {
        @SerializedName("user_id")
        private String mUserId;

        @SerializedName("service_id")
        private String mServiceId;

        /**
         * Kept as the raw string. getBirthDay, getBirthMonth and getBirthYear parse it on demand,
         * so a malformed value only shows up as 0 from those getters.
         */
        @SerializedName("birthday")
        private String mBirthdayRaw;

        @SerializedName("country")
        private String mCountry;

        /**
         * Raw gender string from the JSON, returned by getGender without any mapping to MALE or
         * FEMALE.
         */
        @SerializedName("gender")
        private String mGender;

        /**
         * Single service entry that backs every ATTR_S lookup. When it is null, all service slots
         * read as absent.
         */
        @SerializedName("service_attr")
        private ServiceAttribute mServiceAttribute;

        /**
         * Gson builds this as a list of AppAttribute. getAttribute reads only index 0, while
         * getAppAttribute searches the list by app key.
         */
        @SerializedName("app_attrs")
        private List<AppAttribute> mAppAttributes;

        /**
         * Serializes this object, nested service and app entries included, using the same JSON
         * keys it was read with. serializeNulls makes absent fields appear as explicit nulls: a
         * missing country gives "country":null instead of dropping the key, and each unset slot
         * such as a01 is written as null.
         */
        public String getUserAttributeJSON(){
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            return builder.create().toJson(this, UserAttribute.class);
        }

        /**
         * Maps a group and a 1-based key number onto one raw slot getter. For example, (ATTR_S, 7)
         * returns getAttrS07(), and (ATTR_A, 7) returns getAttrA07() of the first app entry. Key
         * numbers outside 1 to 50 and unknown groups give null, the same result as a present but
         * empty slot, so callers cannot tell those cases apart.
         */
        private Object getAttribute(@AttributesName final int attributeName, int keyNum) {
            switch (attributeName) {
                case ATTR_A:
                    // With no app attributes this returns null, so every getter gives its default
                    // for an absent attribute.
                    if (mAppAttributes == null || mAppAttributes.size() == 0) {
                        return null;
                    }

                    switch (keyNum) {
                        case 1:
                            // Every case reads index 0. With two app entries, the second entry's
                            // slots are never reached through this method; getAppAttribute is the
                            // lookup that matches entries by app key.
                            return mAppAttributes.get(0).getAttrA01();
                        case 2:
                            return mAppAttributes.get(0).getAttrA02();
                        case 3:
                            return mAppAttributes.get(0).getAttrA03();
                        case 4:
                            return mAppAttributes.get(0).getAttrA04();
                        case 5:
                            return mAppAttributes.get(0).getAttrA05();
                        case 6:
                            return mAppAttributes.get(0).getAttrA06();
                        case 7:
                            return mAppAttributes.get(0).getAttrA07();
                        case 8:
                            return mAppAttributes.get(0).getAttrA08();
                        case 9:
                            return mAppAttributes.get(0).getAttrA09();
                        case 10:
                            return mAppAttributes.get(0).getAttrA10();
                        case 11:
                            return mAppAttributes.get(0).getAttrA11();
                        case 12:
                            return mAppAttributes.get(0).getAttrA12();
                        case 13:
                            return mAppAttributes.get(0).getAttrA13();
                        case 14:
                            return mAppAttributes.get(0).getAttrA14();
                        case 15:
                            return mAppAttributes.get(0).getAttrA15();
                        case 16:
                            return mAppAttributes.get(0).getAttrA16();
                        case 17:
                            return mAppAttributes.get(0).getAttrA17();
                        case 18:
                            return mAppAttributes.get(0).getAttrA18();
                        case 19:
                            return mAppAttributes.get(0).getAttrA19();
                        case 20:
                            return mAppAttributes.get(0).getAttrA20();
                        case 21:
                            return mAppAttributes.get(0).getAttrA21();
                        case 22:
                            return mAppAttributes.get(0).getAttrA22();
                        case 23:
                            return mAppAttributes.get(0).getAttrA23();
                        case 24:
                            return mAppAttributes.get(0).getAttrA24();
                        case 25:
                            return mAppAttributes.get(0).getAttrA25();
                        case 26:
                            return mAppAttributes.get(0).getAttrA26();
                        case 27:
                            return mAppAttributes.get(0).getAttrA27();
                        case 28:
                            return mAppAttributes.get(0).getAttrA28();
                        case 29:
                            return mAppAttributes.get(0).getAttrA29();
                        case 30:
                            return mAppAttributes.get(0).getAttrA30();
                        case 31:
                            return mAppAttributes.get(0).getAttrA31();
                        case 32:
                            return mAppAttributes.get(0).getAttrA32();
                        case 33:
                            return mAppAttributes.get(0).getAttrA33();
                        case 34:
                            return mAppAttributes.get(0).getAttrA34();
                        case 35:
                            return mAppAttributes.get(0).getAttrA35();
                        case 36:
                            return mAppAttributes.get(0).getAttrA36();
                        case 37:
                            return mAppAttributes.get(0).getAttrA37();
                        case 38:
                            return mAppAttributes.get(0).getAttrA38();
                        case 39:
                            return mAppAttributes.get(0).getAttrA39();
                        case 40:
                            return mAppAttributes.get(0).getAttrA40();
                        case 41:
                            return mAppAttributes.get(0).getAttrA41();
                        case 42:
                            return mAppAttributes.get(0).getAttrA42();
                        case 43:
                            return mAppAttributes.get(0).getAttrA43();
                        case 44:
                            return mAppAttributes.get(0).getAttrA44();
                        case 45:
                            return mAppAttributes.get(0).getAttrA45();
                        case 46:
                            return mAppAttributes.get(0).getAttrA46();
                        case 47:
                            return mAppAttributes.get(0).getAttrA47();
                        case 48:
                            return mAppAttributes.get(0).getAttrA48();
                        case 49:
                            return mAppAttributes.get(0).getAttrA49();
                        case 50:
                            return mAppAttributes.get(0).getAttrA50();
                        // An out-of-range key such as 0 or 51 lands here and reaches the shared
                        // return null at the end of the method.
                        default:
                            break;
                    }

                    break;
                // Service slots come from the single service_attr object rather than a list, so
                // there is no index to choose.
                case ATTR_S:
                    // A response without service_attr returns null here, so each typed getter
                    // falls back to its own default (0 or null).
                    if (mServiceAttribute == null) {
                        return null;
                    }

                    switch (keyNum) {
                        case 1:
                            return mServiceAttribute.getAttrS01();
                        case 2:
                            return mServiceAttribute.getAttrS02();
                        case 3:
                            return mServiceAttribute.getAttrS03();
                        case 4:
                            return mServiceAttribute.getAttrS04();
                        case 5:
                            return mServiceAttribute.getAttrS05();
                        case 6:
                            return mServiceAttribute.getAttrS06();
                        case 7:
                            return mServiceAttribute.getAttrS07();
                        case 8:
                            return mServiceAttribute.getAttrS08();
                        case 9:
                            return mServiceAttribute.getAttrS09();
                        case 10:
                            return mServiceAttribute.getAttrS10();
                        case 11:
                            return mServiceAttribute.getAttrS11();
                        case 12:
                            return mServiceAttribute.getAttrS12();
                        case 13:
                            return mServiceAttribute.getAttrS13();
                        case 14:
                            return mServiceAttribute.getAttrS14();
                        case 15:
                            return mServiceAttribute.getAttrS15();
                        case 16:
                            return mServiceAttribute.getAttrS16();
                        case 17:
                            return mServiceAttribute.getAttrS17();
                        case 18:
                            return mServiceAttribute.getAttrS18();
                        case 19:
                            return mServiceAttribute.getAttrS19();
                        case 20:
                            return mServiceAttribute.getAttrS20();
                        case 21:
                            return mServiceAttribute.getAttrS21();
                        case 22:
                            return mServiceAttribute.getAttrS22();
                        case 23:
                            return mServiceAttribute.getAttrS23();
                        case 24:
                            return mServiceAttribute.getAttrS24();
                        case 25:
                            return mServiceAttribute.getAttrS25();
                        case 26:
                            return mServiceAttribute.getAttrS26();
                        case 27:
                            return mServiceAttribute.getAttrS27();
                        case 28:
                            return mServiceAttribute.getAttrS28();
                        case 29:
                            return mServiceAttribute.getAttrS29();
                        case 30:
                            return mServiceAttribute.getAttrS30();
                        case 31:
                            return mServiceAttribute.getAttrS31();
                        case 32:
                            return mServiceAttribute.getAttrS32();
                        case 33:
                            return mServiceAttribute.getAttrS33();
                        case 34:
                            return mServiceAttribute.getAttrS34();
                        case 35:
                            return mServiceAttribute.getAttrS35();
                        case 36:
                            return mServiceAttribute.getAttrS36();
                        case 37:
                            return mServiceAttribute.getAttrS37();
                        case 38:
                            return mServiceAttribute.getAttrS38();
                        case 39:
                            return mServiceAttribute.getAttrS39();
                        case 40:
                            return mServiceAttribute.getAttrS40();
                        case 41:
                            return mServiceAttribute.getAttrS41();
                        case 42:
                            return mServiceAttribute.getAttrS42();
                        case 43:
                            return mServiceAttribute.getAttrS43();
                        case 44:
                            return mServiceAttribute.getAttrS44();
                        case 45:
                            return mServiceAttribute.getAttrS45();
                        case 46:
                            return mServiceAttribute.getAttrS46();
                        case 47:
                            return mServiceAttribute.getAttrS47();
                        case 48:
                            return mServiceAttribute.getAttrS48();
                        case 49:
                            return mServiceAttribute.getAttrS49();
                        case 50:
                            return mServiceAttribute.getAttrS50();
                        default:
                            break;
                    }

                    break;
                // Group values other than ATTR_A (0) and ATTR_S (1) return null directly, without
                // looking at keyNum.
                default:
                    return null;
            }

            return null;
        }

        /**
         * Finds the app entry whose app_key equals the value from AppPrefs.getAppKey(context). It
         * scans in list order and returns the first match. It returns null when the list is
         * absent, when the list is empty, or when no entry matches.
         */
        public AppAttribute getAppAttribute(final Context context) {
            if (mAppAttributes == null) {
                return null;
            }

            final String appKey = AppPrefs.getAppKey(context);
            for (AppAttribute attr : mAppAttributes) {
                if (attr.getAppKey().equals(appKey)) {
                    return attr;
                }
            }

            return null;
        }

        /**
         * Parses mBirthdayRaw as yyyy-MM-dd and returns the day of the month, so "1990-04-15"
         * gives 15. Null, or text that does not begin with a parseable date, gives 0. The
         * formatter is lenient by default, so "1990-02-30" rolls over to March 2 and returns 2.
         */
        public int getBirthDay() {
            if (mBirthdayRaw == null) {
                return 0;
            }

            // Each call builds its own formatter, so no SimpleDateFormat instance (a class that is
            // not thread-safe) is shared between calls.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);
            try {
                Date date = sdf.parse(mBirthdayRaw);
                // The Calendar uses the default time zone, which is the same zone the formatter
                // parsed in, so the fields read back match the date written in the string.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                return 0;
            }
        }

        /**
         * Uses the same parsing as getBirthDay. Calendar.MONTH counts from 0, so the +1 turns
         * "1990-04-15" into 4 rather than 3. Null and parse failures give 0, which no real month
         * produces, so callers can tell the two cases apart.
         */
        public int getBirthMonth() {
            if (mBirthdayRaw == null) {
                return 0;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);
            try {
                Date date = sdf.parse(mBirthdayRaw);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar.get(Calendar.MONTH) + 1;
            } catch (ParseException e) {
                return 0;
            }
        }

        /**
         * Returns the year, for example 1990 for "1990-04-15", or 0 for a null or unparseable
         * string. Each of the three birthday getters parses the string separately, so reading a
         * full date parses it three times.
         */
        public int getBirthYear() {
            if (mBirthdayRaw == null) {
                return 0;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);
            try {
                Date date = sdf.parse(mBirthdayRaw);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar.get(Calendar.YEAR);
            } catch (ParseException e) {
                return 0;
            }
        }

        public String getCountry() {
            return mCountry;
        }

        public String getGender() {
            return mGender;
        }

        /**
         * Returns the stored object itself, not a copy, so changes made through its setters are
         * seen by later ATTR_S lookups.
         */
        public ServiceAttribute getServiceAttribute() {
            return mServiceAttribute;
        }

        public String getServiceId() {
            return mServiceId;
        }

        /**
         * Returns the denominator of a fraction-style attribute. Gives 0 when the attribute is
         * absent, is not a list, or its second element is missing or not a Double.
         */
        public long getAttributeToDenominator(@AttributesName final int attributeName, int keyNum) {
            long denominator = 0;

            try {
                Object value = getAttribute(attributeName, keyNum);
                if (value != null) {
                    // Fraction values are expected as a list with the numerator first and the
                    // denominator second, so [3.0, 4.0] gives 4 here. A shorter list gives 0.
                    Object element = ((ArrayList) value).get(1);
                    if (element instanceof Double) {
                        // longValue truncates toward zero, so 4.9 gives 4 and -2.5 gives -2.
                        denominator = ((Double) element).longValue();
                    }
                }
            } catch (ClassCastException | IndexOutOfBoundsException e) {
                // value has an unexpected type; fall back to the default
            }

            return denominator;
        }

        /**
         * Numerator counterpart of getAttributeToDenominator. It reads the first list element, so
         * [3.0, 4.0] gives 3, and it uses the same 0 defaults, an empty list included.
         */
        public long getAttributeToNumerator(@AttributesName final int attributeName, int attributeKey) {
            long numerator = 0;

            try {
                // attributeKey plays the same role as keyNum in the other getters: a slot number
                // from 1 to 50.
                Object value = getAttribute(attributeName, attributeKey);
                if (value != null) {
                    Object element = ((ArrayList) value).get(0);
                    if (element instanceof Double) {
                        numerator = ((Double) element).longValue();
                    }
                }
            } catch (ClassCastException | IndexOutOfBoundsException e) {
                // value has an unexpected type; fall back to the default
            }

            return numerator;
        }

        /**
         * Returns the slot rendered with String.valueOf, or null when the slot is empty. No type
         * check is made. A numeric slot, which Gson reads into an Object field as a Double, comes
         * back as "5.0" for a JSON 5, and a list comes back as "[a, b]".
         */
        public String getAttributeToSingleLiteral(@AttributesName final int attributeName, int keyNum) {
            String attr = null;

            try {
                Object value = getAttribute(attributeName, keyNum);
                if (value != null) {
                    attr = String.valueOf(value);
                }
            } catch (ClassCastException e) {
                // value has an unexpected type; fall back to the default
            }

            return attr;
        }

        /**
         * Returns a list attribute as a String array. Gives null when the attribute is absent or
         * is not a list of strings.
         */
        public String[] getAttributeToMultiLiteral(@AttributesName final int attributeName, int keyNum) {
            String[] attr = null;

            try {
                Object value = getAttribute(attributeName, keyNum);
                if (value != null) {
                    // A value that is not an ArrayList, such as a plain string, fails this cast
                    // and gives null through the catch.
                    ArrayList list = (ArrayList) value;
                    // toArray into a String[] requires every element to be a String, and a list of
                    // numbers gives null. An empty list gives an empty array, while an absent
                    // attribute gives null.
                    attr = (String[]) list.toArray(new String[0]);
                }
            } catch (ClassCastException | ArrayStoreException e) {
                // value has an unexpected type; fall back to the default
            }

            return attr;
        }

        /**
         * Returns a single numeric state as an int. An absent value or any value that is not a
         * Double gives 0.
         */
        public int getAttributeToSingleState(@AttributesName final int attributeName, int keyNum) {
            int attr = 0;

            try {
                Object value = getAttribute(attributeName, keyNum);
                if (value != null && value instanceof Double) {
                    // intValue truncates toward zero and saturates at the int range, so 2.7 gives
                    // 2 and 3e10 gives Integer.MAX_VALUE.
                    attr = ((Double) value).intValue();
                }
            } catch (ClassCastException e) {
                // value has an unexpected type; fall back to the default
            }

            return attr;
        }

        /**
         * Converts a list slot into an int array of the same length. Entries that are not Double
         * stay 0, so [1.0, "x", 3.0] gives {1, 0, 3}. An empty list gives an empty array, and an
         * absent slot or a non-list value gives null.
         */
        public int[] getAttributeToMultiState(@AttributesName final int attributeName, int keyNum) {
            int[] attr = null;

            try {
                Object value = getAttribute(attributeName, keyNum);
                if (value != null) {
                    ArrayList list = (ArrayList) value;
                    attr = new int[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        // Each element is checked on its own, so one entry of the wrong type does
                        // not discard the rest of the array.
                        if (list.get(i) instanceof Double) {
                            attr[i] = ((Double) list.get(i)).intValue();
                        }
                    }
                }
            } catch (ClassCastException e) {
                // value has an unexpected type; fall back to the default
            }

            return attr;
        }

        /**
         * Works like getAttributeToSingleState but widens to long, so a JSON 15000000000 comes
         * back intact instead of being clamped to Integer.MAX_VALUE. The fraction is still
         * dropped: 7.9 gives 7.
         */
        public long getAttributeToValue(@AttributesName final int attributeName, final int keyNum) {
            long attr = 0;

            try {
                Object value = getAttribute(attributeName, keyNum);
                if (value != null && value instanceof Double) {
                    attr = ((Double) value).longValue();
                }
            } catch (ClassCastException e) {
                // value has an unexpected type; fall back to the default
            }

            return attr;
        }

        public String getUserId() {
            return mUserId;
        }

        /**
         * Stores the given list itself, not a copy. Later changes to that list show up in both
         * getAppAttribute and the ATTR_A lookups, and passing null makes both of them return null.
         */
        public void setAppAttributes(final List<AppAttribute> appAttributes) {
            this.mAppAttributes = appAttributes;
        }

        /**
         * No format check happens here. A value that is not yyyy-MM-dd is only noticed when a
         * birthday getter returns 0.
         */
        public void setBirthdayRaw(final String birthday) {
            this.mBirthdayRaw = birthday;
        }

        public void setCountry(final String country) {
            this.mCountry = country;
        }

        public void setGender(final String gender) {
            this.mGender = gender;
        }

        /**
         * Setting null makes every ATTR_S lookup return null, so the typed getters give their
         * defaults.
         */
        public void setServiceAttribute(final ServiceAttribute serviceAttribute) {
            this.mServiceAttribute = serviceAttribute;
        }

        public void setServiceId(final String serviceId) {
            this.mServiceId = serviceId;
        }

        public void setUserId(final String userId) {
            this.mUserId = userId;
        }
    }

    /**
     * Holds one app entry from "app_attrs": its app_key plus 50 untyped slots, a01 to a50. The
     * slots are typed Object because Gson picks their runtime type from the JSON: numbers become
     * Double, arrays become ArrayList, strings become String, and a JSON object becomes a map.
     */
    public static class AppAttribute {
        /**
         * getAppAttribute compares this value against AppPrefs.getAppKey to pick this entry.
         */
        @SerializedName("app_key")
        private String mAppKey;

        /**
         * Slot a01 is key number 1 in getAttribute, and the numbering continues one to one up to
         * a50 as 50.
         */
        @SerializedName("a01")
        private Object mAttrA01;

        @SerializedName("a02")
        private Object mAttrA02;

        @SerializedName("a03")
        private Object mAttrA03;

        @SerializedName("a04")
        private Object mAttrA04;

        @SerializedName("a05")
        private Object mAttrA05;

        @SerializedName("a06")
        private Object mAttrA06;

        @SerializedName("a07")
        private Object mAttrA07;

        @SerializedName("a08")
        private Object mAttrA08;

        @SerializedName("a09")
        private Object mAttrA09;

        @SerializedName("a10")
        private Object mAttrA10;

        @SerializedName("a11")
        private Object mAttrA11;

        @SerializedName("a12")
        private Object mAttrA12;

        @SerializedName("a13")
        private Object mAttrA13;

        @SerializedName("a14")
        private Object mAttrA14;

        @SerializedName("a15")
        private Object mAttrA15;

        @SerializedName("a16")
        private Object mAttrA16;

        @SerializedName("a17")
        private Object mAttrA17;

        @SerializedName("a18")
        private Object mAttrA18;

        @SerializedName("a19")
        private Object mAttrA19;

        @SerializedName("a20")
        private Object mAttrA20;

        @SerializedName("a21")
        private Object mAttrA21;

        @SerializedName("a22")
        private Object mAttrA22;

        @SerializedName("a23")
        private Object mAttrA23;

        @SerializedName("a24")
        private Object mAttrA24;

        @SerializedName("a25")
        private Object mAttrA25;

        @SerializedName("a26")
        private Object mAttrA26;

        @SerializedName("a27")
        private Object mAttrA27;

        @SerializedName("a28")
        private Object mAttrA28;

        @SerializedName("a29")
        private Object mAttrA29;

        @SerializedName("a30")
        private Object mAttrA30;

        @SerializedName("a31")
        private Object mAttrA31;

        @SerializedName("a32")
        private Object mAttrA32;

        @SerializedName("a33")
        private Object mAttrA33;

        @SerializedName("a34")
        private Object mAttrA34;

        @SerializedName("a35")
        private Object mAttrA35;

        @SerializedName("a36")
        private Object mAttrA36;

        @SerializedName("a37")
        private Object mAttrA37;

        @SerializedName("a38")
        private Object mAttrA38;

        @SerializedName("a39")
        private Object mAttrA39;

        @SerializedName("a40")
        private Object mAttrA40;

        @SerializedName("a41")
        private Object mAttrA41;

        @SerializedName("a42")
        private Object mAttrA42;

        @SerializedName("a43")
        private Object mAttrA43;

        @SerializedName("a44")
        private Object mAttrA44;

        @SerializedName("a45")
        private Object mAttrA45;

        @SerializedName("a46")
        private Object mAttrA46;

        @SerializedName("a47")
        private Object mAttrA47;

        @SerializedName("a48")
        private Object mAttrA48;

        @SerializedName("a49")
        private Object mAttrA49;

        @SerializedName("a50")
        private Object mAttrA50;

        /**
         * Returns null when the entry had no app_key in the JSON.
         */
        public String getAppKey() {
            return mAppKey;
        }

        /**
         * The slot getters return the stored Object as is. getAttribute calls them by number, and
         * the typed converters on UserAttribute do all the type checks.
         */
        public Object getAttrA01() {
            return mAttrA01;
        }

        public Object getAttrA02() {
            return mAttrA02;
        }

        public Object getAttrA03() {
            return mAttrA03;
        }

        public Object getAttrA04() {
            return mAttrA04;
        }

        public Object getAttrA05() {
            return mAttrA05;
        }

        public Object getAttrA06() {
            return mAttrA06;
        }

        public Object getAttrA07() {
            return mAttrA07;
        }

        public Object getAttrA08() {
            return mAttrA08;
        }

        public Object getAttrA09() {
            return mAttrA09;
        }

        public Object getAttrA10() {
            return mAttrA10;
        }

        public Object getAttrA11() {
            return mAttrA11;
        }

        public Object getAttrA12() {
            return mAttrA12;
        }

        public Object getAttrA13() {
            return mAttrA13;
        }

        public Object getAttrA14() {
            return mAttrA14;
        }

        public Object getAttrA15() {
            return mAttrA15;
        }

        public Object getAttrA16() {
            return mAttrA16;
        }

        public Object getAttrA17() {
            return mAttrA17;
        }

        public Object getAttrA18() {
            return mAttrA18;
        }

        public Object getAttrA19() {
            return mAttrA19;
        }

        public Object getAttrA20() {
            return mAttrA20;
        }

        public Object getAttrA21() {
            return mAttrA21;
        }

        public Object getAttrA22() {
            return mAttrA22;
        }

        public Object getAttrA23() {
            return mAttrA23;
        }

        public Object getAttrA24() {
            return mAttrA24;
        }

        public Object getAttrA25() {
            return mAttrA25;
        }

        public Object getAttrA26() {
            return mAttrA26;
        }

        public Object getAttrA27() {
            return mAttrA27;
        }

        public Object getAttrA28() {
            return mAttrA28;
        }

        public Object getAttrA29() {
            return mAttrA29;
        }

        public Object getAttrA30() {
            return mAttrA30;
        }

        public Object getAttrA31() {
            return mAttrA31;
        }

        public Object getAttrA32() {
            return mAttrA32;
        }

        public Object getAttrA33() {
            return mAttrA33;
        }

        public Object getAttrA34() {
            return mAttrA34;
        }

        public Object getAttrA35() {
            return mAttrA35;
        }

        public Object getAttrA36() {
            return mAttrA36;
        }

        public Object getAttrA37() {
            return mAttrA37;
        }

        public Object getAttrA38() {
            return mAttrA38;
        }

        public Object getAttrA39() {
            return mAttrA39;
        }

        public Object getAttrA40() {
            return mAttrA40;
        }

        public Object getAttrA41() {
            return mAttrA41;
        }

        public Object getAttrA42() {
            return mAttrA42;
        }

        public Object getAttrA43() {
            return mAttrA43;
        }

        public Object getAttrA44() {
            return mAttrA44;
        }

        public Object getAttrA45() {
            return mAttrA45;
        }

        public Object getAttrA46() {
            return mAttrA46;
        }

        public Object getAttrA47() {
            return mAttrA47;
        }

        public Object getAttrA48() {
            return mAttrA48;
        }

        public Object getAttrA49() {
            return mAttrA49;
        }

        public Object getAttrA50() {
            return mAttrA50;
        }

        /**
         * Setters store values as given, with no type check. A converter reads a value back only
         * if it has the expected shape, such as a Double for getAttributeToValue or an ArrayList
         * for the fraction getters. Storing an int[] instead of an ArrayList makes the list
         * converters fall back to their defaults.
         */
        public void setAppKey(final String appKey) {
            this.mAppKey = appKey;
        }

        public void setAttrA01(final Object attrA01) {
            this.mAttrA01 = attrA01;
        }

        public void setAttrA02(final Object attrA02) {
            this.mAttrA02 = attrA02;
        }

        public void setAttrA03(final Object attrA03) {
            this.mAttrA03 = attrA03;
        }

        public void setAttrA04(final Object attrA04) {
            this.mAttrA04 = attrA04;
        }

        public void setAttrA05(final Object attrA05) {
            this.mAttrA05 = attrA05;
        }

        public void setAttrA06(final Object attrA06) {
            this.mAttrA06 = attrA06;
        }

        public void setAttrA07(final Object attrA07) {
            this.mAttrA07 = attrA07;
        }

        public void setAttrA08(final Object attrA08) {
            this.mAttrA08 = attrA08;
        }

        public void setAttrA09(final Object attrA09) {
            this.mAttrA09 = attrA09;
        }

        public void setAttrA10(final Object attrA10) {
            this.mAttrA10 = attrA10;
        }

        public void setAttrA11(final Object attrA11) {
            this.mAttrA11 = attrA11;
        }

        public void setAttrA12(final Object attrA12) {
            this.mAttrA12 = attrA12;
        }

        public void setAttrA13(final Object attrA13) {
            this.mAttrA13 = attrA13;
        }

        public void setAttrA14(final Object attrA14) {
            this.mAttrA14 = attrA14;
        }

        public void setAttrA15(final Object attrA15) {
            this.mAttrA15 = attrA15;
        }

        public void setAttrA16(final Object attrA16) {
            this.mAttrA16 = attrA16;
        }

        public void setAttrA17(final Object attrA17) {
            this.mAttrA17 = attrA17;
        }

        public void setAttrA18(final Object attrA18) {
            this.mAttrA18 = attrA18;
        }

        public void setAttrA19(final Object attrA19) {
            this.mAttrA19 = attrA19;
        }

        public void setAttrA20(final Object attrA20) {
            this.mAttrA20 = attrA20;
        }

        public void setAttrA21(final Object attrA21) {
            this.mAttrA21 = attrA21;
        }

        public void setAttrA22(final Object attrA22) {
            this.mAttrA22 = attrA22;
        }

        public void setAttrA23(final Object attrA23) {
            this.mAttrA23 = attrA23;
        }

        public void setAttrA24(final Object attrA24) {
            this.mAttrA24 = attrA24;
        }

        public void setAttrA25(final Object attrA25) {
            this.mAttrA25 = attrA25;
        }

        public void setAttrA26(final Object attrA26) {
            this.mAttrA26 = attrA26;
        }

        public void setAttrA27(final Object attrA27) {
            this.mAttrA27 = attrA27;
        }

        public void setAttrA28(final Object attrA28) {
            this.mAttrA28 = attrA28;
        }

        public void setAttrA29(final Object attrA29) {
            this.mAttrA29 = attrA29;
        }

        public void setAttrA30(final Object attrA30) {
            this.mAttrA30 = attrA30;
        }

        public void setAttrA31(final Object attrA31) {
            this.mAttrA31 = attrA31;
        }

        public void setAttrA32(final Object attrA32) {
            this.mAttrA32 = attrA32;
        }

        public void setAttrA33(final Object attrA33) {
            this.mAttrA33 = attrA33;
        }

        public void setAttrA34(final Object attrA34) {
            this.mAttrA34 = attrA34;
        }

        public void setAttrA35(final Object attrA35) {
            this.mAttrA35 = attrA35;
        }

        public void setAttrA36(final Object attrA36) {
            this.mAttrA36 = attrA36;
        }

        public void setAttrA37(final Object attrA37) {
            this.mAttrA37 = attrA37;
        }

        public void setAttrA38(final Object attrA38) {
            this.mAttrA38 = attrA38;
        }

        public void setAttrA39(final Object attrA39) {
            this.mAttrA39 = attrA39;
        }

        public void setAttrA40(final Object attrA40) {
            this.mAttrA40 = attrA40;
        }

        public void setAttrA41(final Object attrA41) {
            this.mAttrA41 = attrA41;
        }

        public void setAttrA42(final Object attrA42) {
            this.mAttrA42 = attrA42;
        }

        public void setAttrA43(final Object attrA43) {
            this.mAttrA43 = attrA43;
        }

        public void setAttrA44(final Object attrA44) {
            this.mAttrA44 = attrA44;
        }

        public void setAttrA45(final Object attrA45) {
            this.mAttrA45 = attrA45;
        }

        public void setAttrA46(final Object attrA46) {
            this.mAttrA46 = attrA46;
        }

        public void setAttrA47(final Object attrA47) {
            this.mAttrA47 = attrA47;
        }

        public void setAttrA48(final Object attrA48) {
            this.mAttrA48 = attrA48;
        }

        public void setAttrA49(final Object attrA49) {
            this.mAttrA49 = attrA49;
        }

        public void setAttrA50(final Object attrA50) {
            this.mAttrA50 = attrA50;
        }
    }

    /**
     * Holds the 50 service-level slots, s01 to s50, from "service_attr". Unlike AppAttribute it
     * carries no key, because the response has a single service object rather than a list.
     */
    public static class ServiceAttribute {
        /**
         * s01 is key number 1 for ATTR_S in getAttribute, and the numbering continues up to s50 as
         * 50.
         */
        @SerializedName("s01")
        private Object mAttrS01;

        @SerializedName("s02")
        private Object mAttrS02;

        @SerializedName("s03")
        private Object mAttrS03;

        @SerializedName("s04")
        private Object mAttrS04;

        @SerializedName("s05")
        private Object mAttrS05;

        @SerializedName("s06")
        private Object mAttrS06;

        @SerializedName("s07")
        private Object mAttrS07;

        @SerializedName("s08")
        private Object mAttrS08;

        @SerializedName("s09")
        private Object mAttrS09;

        @SerializedName("s10")
        private Object mAttrS10;

        @SerializedName("s11")
        private Object mAttrS11;

        @SerializedName("s12")
        private Object mAttrS12;

        @SerializedName("s13")
        private Object mAttrS13;

        @SerializedName("s14")
        private Object mAttrS14;

        @SerializedName("s15")
        private Object mAttrS15;

        @SerializedName("s16")
        private Object mAttrS16;

        @SerializedName("s17")
        private Object mAttrS17;

        @SerializedName("s18")
        private Object mAttrS18;

        @SerializedName("s19")
        private Object mAttrS19;

        @SerializedName("s20")
        private Object mAttrS20;

        @SerializedName("s21")
        private Object mAttrS21;

        @SerializedName("s22")
        private Object mAttrS22;

        @SerializedName("s23")
        private Object mAttrS23;

        @SerializedName("s24")
        private Object mAttrS24;

        @SerializedName("s25")
        private Object mAttrS25;

        @SerializedName("s26")
        private Object mAttrS26;

        @SerializedName("s27")
        private Object mAttrS27;

        @SerializedName("s28")
        private Object mAttrS28;

        @SerializedName("s29")
        private Object mAttrS29;

        @SerializedName("s30")
        private Object mAttrS30;

        @SerializedName("s31")
        private Object mAttrS31;

        @SerializedName("s32")
        private Object mAttrS32;

        @SerializedName("s33")
        private Object mAttrS33;

        @SerializedName("s34")
        private Object mAttrS34;

        @SerializedName("s35")
        private Object mAttrS35;

        @SerializedName("s36")
        private Object mAttrS36;

        @SerializedName("s37")
        private Object mAttrS37;

        @SerializedName("s38")
        private Object mAttrS38;

        @SerializedName("s39")
        private Object mAttrS39;

        @SerializedName("s40")
        private Object mAttrS40;

        @SerializedName("s41")
        private Object mAttrS41;

        @SerializedName("s42")
        private Object mAttrS42;

        @SerializedName("s43")
        private Object mAttrS43;

        @SerializedName("s44")
        private Object mAttrS44;

        @SerializedName("s45")
        private Object mAttrS45;

        @SerializedName("s46")
        private Object mAttrS46;

        @SerializedName("s47")
        private Object mAttrS47;

        @SerializedName("s48")
        private Object mAttrS48;

        @SerializedName("s49")
        private Object mAttrS49;

        @SerializedName("s50")
        private Object mAttrS50;

        /**
         * Returns raw slot values as parsed. A slot missing from the JSON stays null, and
         * getAttribute passes that null through.
         */
        public Object getAttrS01() {
            return mAttrS01;
        }

        public Object getAttrS02() {
            return mAttrS02;
        }

        public Object getAttrS03() {
            return mAttrS03;
        }

        public Object getAttrS04() {
            return mAttrS04;
        }

        public Object getAttrS05() {
            return mAttrS05;
        }

        public Object getAttrS06() {
            return mAttrS06;
        }

        public Object getAttrS07() {
            return mAttrS07;
        }

        public Object getAttrS08() {
            return mAttrS08;
        }

        public Object getAttrS09() {
            return mAttrS09;
        }

        public Object getAttrS10() {
            return mAttrS10;
        }

        public Object getAttrS11() {
            return mAttrS11;
        }

        public Object getAttrS12() {
            return mAttrS12;
        }

        public Object getAttrS13() {
            return mAttrS13;
        }

        public Object getAttrS14() {
            return mAttrS14;
        }

        public Object getAttrS15() {
            return mAttrS15;
        }

        public Object getAttrS16() {
            return mAttrS16;
        }

        public Object getAttrS17() {
            return mAttrS17;
        }

        public Object getAttrS18() {
            return mAttrS18;
        }

        public Object getAttrS19() {
            return mAttrS19;
        }

        public Object getAttrS20() {
            return mAttrS20;
        }

        public Object getAttrS21() {
            return mAttrS21;
        }

        public Object getAttrS22() {
            return mAttrS22;
        }

        public Object getAttrS23() {
            return mAttrS23;
        }

        public Object getAttrS24() {
            return mAttrS24;
        }

        public Object getAttrS25() {
            return mAttrS25;
        }

        public Object getAttrS26() {
            return mAttrS26;
        }

        public Object getAttrS27() {
            return mAttrS27;
        }

        public Object getAttrS28() {
            return mAttrS28;
        }

        public Object getAttrS29() {
            return mAttrS29;
        }

        public Object getAttrS30() {
            return mAttrS30;
        }

        public Object getAttrS31() {
            return mAttrS31;
        }

        public Object getAttrS32() {
            return mAttrS32;
        }

        public Object getAttrS33() {
            return mAttrS33;
        }

        public Object getAttrS34() {
            return mAttrS34;
        }

        public Object getAttrS35() {
            return mAttrS35;
        }

        public Object getAttrS36() {
            return mAttrS36;
        }

        public Object getAttrS37() {
            return mAttrS37;
        }

        public Object getAttrS38() {
            return mAttrS38;
        }

        public Object getAttrS39() {
            return mAttrS39;
        }

        public Object getAttrS40() {
            return mAttrS40;
        }

        public Object getAttrS41() {
            return mAttrS41;
        }

        public Object getAttrS42() {
            return mAttrS42;
        }

        public Object getAttrS43() {
            return mAttrS43;
        }

        public Object getAttrS44() {
            return mAttrS44;
        }

        public Object getAttrS45() {
            return mAttrS45;
        }

        public Object getAttrS46() {
            return mAttrS46;
        }

        public Object getAttrS47() {
            return mAttrS47;
        }

        public Object getAttrS48() {
            return mAttrS48;
        }

        public Object getAttrS49() {
            return mAttrS49;
        }

        public Object getAttrS50() {
            return mAttrS50;
        }

        /**
         * These setters store values untyped, like the AppAttribute setters. A Long or Integer
         * stored here fails the instanceof Double checks, so the numeric converters return 0 for
         * it.
         */
        public void setAttrS01(final Object attrS01) {
            this.mAttrS01 = attrS01;
        }

        public void setAttrS02(final Object attrS02) {
            this.mAttrS02 = attrS02;
        }

        public void setAttrS03(final Object attrS03) {
            this.mAttrS03 = attrS03;
        }

        public void setAttrS04(final Object attrS04) {
            this.mAttrS04 = attrS04;
        }

        public void setAttrS05(final Object attrS05) {
            this.mAttrS05 = attrS05;
        }

        public void setAttrS06(final Object attrS06) {
            this.mAttrS06 = attrS06;
        }

        public void setAttrS07(final Object attrS07) {
            this.mAttrS07 = attrS07;
        }

        public void setAttrS08(final Object attrS08) {
            this.mAttrS08 = attrS08;
        }

        public void setAttrS09(final Object attrS09) {
            this.mAttrS09 = attrS09;
        }

        public void setAttrS10(final Object attrS10) {
            this.mAttrS10 = attrS10;
        }

        public void setAttrS11(final Object attrS11) {
            this.mAttrS11 = attrS11;
        }

        public void setAttrS12(final Object attrS12) {
            this.mAttrS12 = attrS12;
        }

        public void setAttrS13(final Object attrS13) {
            this.mAttrS13 = attrS13;
        }

        public void setAttrS14(final Object attrS14) {
            this.mAttrS14 = attrS14;
        }

        public void setAttrS15(final Object attrS15) {
            this.mAttrS15 = attrS15;
        }

        public void setAttrS16(final Object attrS16) {
            this.mAttrS16 = attrS16;
        }

        public void setAttrS17(final Object attrS17) {
            this.mAttrS17 = attrS17;
        }

        public void setAttrS18(final Object attrS18) {
            this.mAttrS18 = attrS18;
        }

        public void setAttrS19(final Object attrS19) {
            this.mAttrS19 = attrS19;
        }

        public void setAttrS20(final Object attrS20) {
            this.mAttrS20 = attrS20;
        }

        public void setAttrS21(final Object attrS21) {
            this.mAttrS21 = attrS21;
        }

        public void setAttrS22(final Object attrS22) {
            this.mAttrS22 = attrS22;
        }

        public void setAttrS23(final Object attrS23) {
            this.mAttrS23 = attrS23;
        }

        public void setAttrS24(final Object attrS24) {
            this.mAttrS24 = attrS24;
        }

        public void setAttrS25(final Object attrS25) {
            this.mAttrS25 = attrS25;
        }

        public void setAttrS26(final Object attrS26) {
            this.mAttrS26 = attrS26;
        }

        public void setAttrS27(final Object attrS27) {
            this.mAttrS27 = attrS27;
        }

        public void setAttrS28(final Object attrS28) {
            this.mAttrS28 = attrS28;
        }

        public void setAttrS29(final Object attrS29) {
            this.mAttrS29 = attrS29;
        }

        public void setAttrS30(final Object attrS30) {
            this.mAttrS30 = attrS30;
        }

        public void setAttrS31(final Object attrS31) {
            this.mAttrS31 = attrS31;
        }

        public void setAttrS32(final Object attrS32) {
            this.mAttrS32 = attrS32;
        }

        public void setAttrS33(final Object attrS33) {
            this.mAttrS33 = attrS33;
        }

        public void setAttrS34(final Object attrS34) {
            this.mAttrS34 = attrS34;
        }

        public void setAttrS35(final Object attrS35) {
            this.mAttrS35 = attrS35;
        }

        public void setAttrS36(final Object attrS36) {
            this.mAttrS36 = attrS36;
        }

        public void setAttrS37(final Object attrS37) {
            this.mAttrS37 = attrS37;
        }

        public void setAttrS38(final Object attrS38) {
            this.mAttrS38 = attrS38;
        }

        public void setAttrS39(final Object attrS39) {
            this.mAttrS39 = attrS39;
        }

        public void setAttrS40(final Object attrS40) {
            this.mAttrS40 = attrS40;
        }

        public void setAttrS41(final Object attrS41) {
            this.mAttrS41 = attrS41;
        }

        public void setAttrS42(final Object attrS42) {
            this.mAttrS42 = attrS42;
        }

        public void setAttrS43(final Object attrS43) {
            this.mAttrS43 = attrS43;
        }

        public void setAttrS44(final Object attrS44) {
            this.mAttrS44 = attrS44;
        }

        public void setAttrS45(final Object attrS45) {
            this.mAttrS45 = attrS45;
        }

        public void setAttrS46(final Object attrS46) {
            this.mAttrS46 = attrS46;
        }

        public void setAttrS47(final Object attrS47) {
            this.mAttrS47 = attrS47;
        }

        public void setAttrS48(final Object attrS48) {
            this.mAttrS48 = attrS48;
        }

        public void setAttrS49(final Object attrS49) {
            this.mAttrS49 = attrS49;
        }

        public void setAttrS50(final Object attrS50) {
            this.mAttrS50 = attrS50;
        }
    }

    /**
     * Returns the result object as parsed, or null if the JSON had no "result" key.
     */
    public ResultResponse getResult() {
        return mResult;
    }

    /**
     * Returns null when the response had no "attribute" object. All typed reads go through the
     * UserAttribute returned here.
     */
    public UserAttribute getUserAttribute() {
        return mUserAttribute;
    }

    public void setResult(final ResultResponse result) {
        this.mResult = result;
    }

    /**
     * Replaces the whole body, so any reference obtained earlier from getUserAttribute still
     * points at the old object.
     */
    public void setUserAttribute(final UserAttribute userAttribute) {
        this.mUserAttribute = userAttribute;
    }
}
