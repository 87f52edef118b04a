/*
 * Picks and remembers the app's display locale from a fixed list of supported locales. The
 * constructor builds that list and loads the saved choice and the excluded languages from app
 * preferences. applyLocaleTag matches an incoming tag against the list through findMatchingLocale,
 * stores the result in the static currentLocale and persists it. resolveCurrentLocale reads that
 * state back, falling through to saved and system values and applying a preference override.
 * setExcludedLanguages filters the list and re-applies the last tag, and installLanguages asks
 * Play Core split install to download the matched languages.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeviceLocale;
import com.netflix.cl.model.context.UiLocale;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.mediaclient.util.ConnectivityUtils;
import com.netflix.mediaclient.util.l10n.UserLocale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.stream.Collectors;

import unnamed.StringTable;

public final class LocaleManager {
    /**
     * Placed between the running token number and the parsed locale in findMatchingLocale's debug
     * line.
     */
    private static final String APPORT = "";
    /**
     * The static text fields from here on hold log messages, preference keys and locale parts;
     * they are all filled by initStrings, which the static block at the end of the class runs when
     * the class is initialized.
     */
    static String changedLocaleMessage;
    static String changedSeparator;
    static String checkingMessage;
    /**
     * Locale chosen by the latest applyLocaleTag; static, so every instance reads and writes the
     * same value, and resolveCurrentLocale returns it before anything else.
     */
    public static UserLocale currentLocale;
    static String languageOverrideKey;
    static String localeSettingKey;
    static String matchedMessage;
    static String noMatchSuffix;
    static String prefValueMessage;
    static String sameLocaleMessage;
    /**
     * Locale restored from the localeSettingKey preference; it is cleared by setExcludedLanguages
     * when its language becomes excluded.
     */
    public static UserLocale savedLocale;
    static String loadedPrefMessage;
    static String logTag;
    static String constructorMessage;
    static String defaultLocaleMessage;
    static String languageJoiner;
    static String installStartMessage;
    static String installSeparator;
    static String installFailedMessage;
    static String installErrorMessage;

    /**
     * Display names passed as the third UserLocale argument in createSupportedLocales; several
     * entries share one name, such as the simplified and traditional Chinese variants.
     */
    static String displayName1;
    static String displayName2;
    static String displayName3;
    static String displayName4;
    static String displayName5;
    static String displayName6;
    static String displayName7;
    static String displayName8;
    static String displayName9;
    static String displayName10;
    static String displayName11;
    static String displayName12;
    static String displayName13;
    static String displayName14;
    static String displayName15;
    static String displayName16;
    static String displayName17;
    static String displayName18;
    static String displayName19;
    static String displayName20;
    static String displayName21;
    static String displayName22;
    static String displayName23;
    static String displayName24;
    static String displayName25;
    static String displayName26;
    static String displayName27;
    static String displayName28;
    static String displayName29;
    static String displayName30;
    static String displayName31;
    static String displayName32;
    static String displayName33;
    static String displayName34;
    static String displayName35;
    static String displayName36;
    static String displayName37;
    static String displayName38;
    static String displayName39;
    static String displayName40;
    static String displayName41;
    static String displayName42;
    static String displayName43;

    /**
     * Language codes for supported entries that have no matching constant on java.util.Locale.
     */
    static String languageCode1;
    static String languageCode2;
    static String languageCode3;
    static String languageCode4;
    static String languageCode5;
    static String languageCode6;
    static String languageCode7;
    static String languageCode8;
    static String languageCode9;
    static String languageCode10;
    static String languageCode11;
    static String languageCode12;
    static String languageCode13;
    static String languageCode14;
    static String languageCode15;
    static String languageCode16;
    static String languageCode17;
    static String languageCode18;
    static String languageCode19;
    static String languageCode20;
    static String languageCode21;
    static String languageCode22;
    static String languageCode23;
    static String languageCode24;

    /**
     * Country codes for the regional variants in createSupportedLocales.
     */
    static String countryCode1;
    static String countryCode2;
    static String countryCode3;
    static String countryCode4;
    static String countryCode5;
    static String countryCode6;
    static String countryCode7;
    static String countryCode8;
    static String countryCode9;
    static String countryCode10;
    static String countryCode11;
    static String countryCode12;
    static String countryCode13;

    /**
     * Application context held by the singleton, used for preference access and the split-install
     * manager.
     */
    public final Context context;
    /**
     * Device language tag sent to the Logger as DeviceLocale context, with English as the fallback
     * when the tag is null.
     */
    public String language;
    /**
     * First entry of the supported list, English with no country; applyLocaleTag falls back to it
     * when no entry matches. It stays set even if English is excluded and filtered out of the
     * list.
     */
    public UserLocale defaultLocale;
    /**
     * Last tag given to applyLocaleTag, kept so that setExcludedLanguages can match it again
     * against the filtered list.
     */
    public String localeTag;
    /**
     * Candidate list searched in order by findMatchingLocale; it is rebuilt whenever the excluded
     * languages change.
     */
    public ArrayList<UserLocale> supportedLocales;
    static String applyTagMessage;
    static String cachedLocaleMessage;
    static String countryOverrideKey;
    static String emptyTagMessage;
    static String exactMatchMessage;
    static String matchingMessage;
    static String noLocalesMessage;
    static String savedLocaleMessage;
    static String systemLocaleMessage;
    /**
     * Language tags removed from the supported list. It starts as the empty set, so the list built
     * in the constructor is unfiltered until the preference value is applied.
     */
    public Set<String> excludedLanguages = Collections.emptySet();
    static String candidateMessage;
    static String parsedMessage;
    static String noMatchMessage;
    static String messageSeparator;
    static String overrideMessage;

    private static LocaleManager instance;

    // The one locale manager of the app, made on first use.
    public static synchronized LocaleManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocaleManager(context.getApplicationContext());
        }
        return instance;
    }

    public LocaleManager(Context context) {
        this.context = context;
        // Field initializers have already run at this point, so excludedLanguages is still empty
        // and this first list holds every supported entry.
        supportedLocales = createSupportedLocales();
        language = getSystemLocale().getLanguageTag();
        Log.debugFormat(logTag, constructorMessage, UserLocale.fromContext(context));
        if ((language = getSystemLocale().getLanguageTag()) == null) {
            language = Locale.ENGLISH.getLanguage();
        }
        Logger.INSTANCE.addContext(new DeviceLocale(language));

        // A locale saved by an earlier applyLocaleTag is restored into the static savedLocale
        // here, so resolveCurrentLocale can return it before any tag arrives.
        String str = AppPreferences.getString(context, localeSettingKey, null);
        if (null != str) {
            savedLocale = new UserLocale(str);
        }
        final Set<String> disabledLanguagesPref = AppPreferences.getExcludedLanguages(context);
        // setExcludedLanguages rebuilds supportedLocales and may clear savedLocale. localeTag is
        // still null during construction, so no tag is re-applied here, and the same set is
        // written back to preferences.
        if (null != disabledLanguagesPref) {
            setExcludedLanguages(disabledLanguagesPref);
        }
    }

    /**
     * Builds a UserLocale from the JVM default locale: its language, its country and its language
     * name shown in that same locale.
     */
    public static UserLocale getSystemLocale() {
        final Locale systemLocale = Locale.getDefault();
        return new UserLocale(systemLocale.getLanguage(), systemLocale.getCountry(), systemLocale
                .getDisplayLanguage());
    }

    /**
     * Assigns every static text field. Passing true makes the method call itself once with false
     * before its own assignments, so the same values are assigned twice.
     */
    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        displayName21 = ObfuscatedStrings.decode("");
        displayName9 = ObfuscatedStrings.decode("");
        applyTagMessage = ObfuscatedStrings.decode("");
        noMatchMessage = ObfuscatedStrings.decode("");
        displayName43 = ObfuscatedStrings.decode("");
        displayName26 = ObfuscatedStrings.decode("");
        noMatchSuffix = ObfuscatedStrings.decode("");
        displayName6 = ObfuscatedStrings.decode("");
        displayName12 = ObfuscatedStrings.decode("");
        displayName34 = ObfuscatedStrings.decode("");
        displayName8 = ObfuscatedStrings.decode("");
        languageCode18 = ObfuscatedStrings.decode("");
        displayName7 = ObfuscatedStrings.decode("");
        languageCode14 = ObfuscatedStrings.decode("");
        displayName42 = ObfuscatedStrings.decode("");
        displayName37 = ObfuscatedStrings.decode("");
        countryCode2 = ObfuscatedStrings.decode("");
        prefValueMessage = ObfuscatedStrings.decode("");
        countryCode7 = ObfuscatedStrings.decode("");
        countryCode9 = ObfuscatedStrings.decode("");
        countryCode1 = ObfuscatedStrings.decode("");
        constructorMessage = ObfuscatedStrings.decode("");
        savedLocaleMessage = ObfuscatedStrings.decode("");
        displayName27 = ObfuscatedStrings.decode("");
        countryCode4 = ObfuscatedStrings.decode("");
        languageCode4 = ObfuscatedStrings.decode("");
        displayName14 = ObfuscatedStrings.decode("");
        displayName17 = ObfuscatedStrings.decode("");
        sameLocaleMessage = ObfuscatedStrings.decode("");
        displayName32 = ObfuscatedStrings.decode("");
        exactMatchMessage = ObfuscatedStrings.decode("");
        languageOverrideKey = ObfuscatedStrings.decode("");
        candidateMessage = ObfuscatedStrings.decode("");
        displayName30 = ObfuscatedStrings.decode("");
        logTag = ObfuscatedStrings.decode("");
        displayName16 = ObfuscatedStrings.decode("");
        languageCode6 = ObfuscatedStrings.decode("");
        installSeparator = ObfuscatedStrings.decode("");
        displayName29 = ObfuscatedStrings.decode("");
        languageCode16 = ObfuscatedStrings.decode("");
        languageCode21 = ObfuscatedStrings.decode("");
        languageCode15 = ObfuscatedStrings.decode("");
        displayName1 = ObfuscatedStrings.decode("");
        countryCode11 = ObfuscatedStrings.decode("");
        displayName33 = ObfuscatedStrings.decode("");
        languageCode9 = ObfuscatedStrings.decode("");
        displayName38 = ObfuscatedStrings.decode("");
        messageSeparator = ObfuscatedStrings.decode("");
        countryCode10 = ObfuscatedStrings.decode("");
        countryCode13 = ObfuscatedStrings.decode("");
        countryOverrideKey = ObfuscatedStrings.decode("");
        changedSeparator = ObfuscatedStrings.decode("");
        languageCode8 = ObfuscatedStrings.decode("");
        languageCode22 = ObfuscatedStrings.decode("");
        countryCode5 = ObfuscatedStrings.decode("");
        languageCode1 = ObfuscatedStrings.decode("");
        displayName25 = ObfuscatedStrings.decode("");
        languageCode11 = ObfuscatedStrings.decode("");
        loadedPrefMessage = ObfuscatedStrings.decode("");
        matchingMessage = ObfuscatedStrings.decode("");
        matchedMessage = ObfuscatedStrings.decode("");
        displayName2 = ObfuscatedStrings.decode("");
        displayName15 = ObfuscatedStrings.decode("");
        systemLocaleMessage = ObfuscatedStrings.decode("");
        installErrorMessage = ObfuscatedStrings.decode("");
        languageCode2 = ObfuscatedStrings.decode("");
        displayName40 = ObfuscatedStrings.decode("");
        displayName10 = ObfuscatedStrings.decode("");
        languageCode3 = ObfuscatedStrings.decode("");
        displayName18 = ObfuscatedStrings.decode("");
        displayName23 = ObfuscatedStrings.decode("");
        displayName11 = ObfuscatedStrings.decode("");
        languageCode17 = ObfuscatedStrings.decode("");
        cachedLocaleMessage = ObfuscatedStrings.decode("");
        displayName35 = ObfuscatedStrings.decode("");
        displayName4 = ObfuscatedStrings.decode("");
        languageCode19 = ObfuscatedStrings.decode("");
        displayName39 = ObfuscatedStrings.decode("");
        installFailedMessage = ObfuscatedStrings.decode("");
        checkingMessage = ObfuscatedStrings.decode("");
        emptyTagMessage = ObfuscatedStrings.decode("");
        languageCode7 = ObfuscatedStrings.decode("");
        languageCode10 = ObfuscatedStrings.decode("");
        displayName3 = ObfuscatedStrings.decode("");
        localeSettingKey = ObfuscatedStrings.decode("");
        displayName13 = ObfuscatedStrings.decode("");
        languageCode12 = ObfuscatedStrings.decode("");
        displayName24 = ObfuscatedStrings.decode("");
        languageCode24 = ObfuscatedStrings.decode("");
        noLocalesMessage = ObfuscatedStrings.decode("");
        countryCode3 = ObfuscatedStrings.decode("");
        overrideMessage = ObfuscatedStrings.decode("");
        languageCode5 = ObfuscatedStrings.decode("");
        defaultLocaleMessage = ObfuscatedStrings.decode("");
        displayName28 = ObfuscatedStrings.decode("");
        displayName5 = ObfuscatedStrings.decode("");
        displayName41 = ObfuscatedStrings.decode("");
        languageCode20 = ObfuscatedStrings.decode("");
        languageJoiner = ObfuscatedStrings.decode("");
        languageCode13 = ObfuscatedStrings.decode("");
        displayName22 = ObfuscatedStrings.decode("");
        languageCode23 = ObfuscatedStrings.decode("");
        displayName20 = ObfuscatedStrings.decode("");
        countryCode6 = ObfuscatedStrings.decode("");
        displayName19 = ObfuscatedStrings.decode("");
        countryCode12 = ObfuscatedStrings.decode("");
        changedLocaleMessage = ObfuscatedStrings.decode("");
        installStartMessage = ObfuscatedStrings.decode("");
        parsedMessage = ObfuscatedStrings.decode("");
        countryCode8 = ObfuscatedStrings.decode("");
        displayName31 = ObfuscatedStrings.decode("");
        displayName36 = ObfuscatedStrings.decode("");
    }

    /**
     * Splits the tag into tokens, using the delimiters from the shared string table, and turns
     * each token into a requested UserLocale. Requested locales are tried in order against the
     * supported list. An exact equality returns at once. Otherwise the first supported entry that
     * passes matchesLanguage is kept. For example, if token 0 only passes matchesLanguage against
     * entry 7 and token 1 equals entry 2, entry 2 is returned. A tag with no tokens, including "",
     * logs a warning and returns null.
     */
    public final UserLocale findMatchingLocale(String tag) {
        StringTokenizer tokenizer = new StringTokenizer(tag, StringTable.get(2047));
        UserLocale[] tempLocales = (tokenizer.countTokens() < 1) ?
                new UserLocale[0] :
                new UserLocale[tokenizer.countTokens()];
        // Token i goes into slot i; the array was sized from countTokens, so every slot is filled.
        for (int i = 0; tokenizer.hasMoreTokens(); i++) {
            UserLocale userLocale = new UserLocale(tokenizer.nextToken());
            tempLocales[i] = userLocale;
            if (Log.enabled) {
                Log.debug(logTag, parsedMessage + (i + 1)
                        + APPORT + userLocale);
            }
        }
        if (tempLocales.length < 1) {
            Log.warn(logTag, noLocalesMessage);
            return null;
        }
        UserLocale match = null;
        for (int oIdx = 0; oIdx < tempLocales.length; oIdx++) {
            if (Log.enabled) {
                Log.debug(logTag, checkingMessage +  oIdx
                        + messageSeparator
                        + tempLocales[oIdx]);
            }
            // The inner loop walks the supported list in its built order, so the position of an
            // entry decides which one wins a language-only match.
            for (int idx = 0; idx < supportedLocales.size(); idx++) {
                com.netflix.mediaclient.util.l10n.UserLocale supportedLoc = supportedLocales.get(
                        idx);
                if (Log.enabled) {
                    Log.debug(logTag, candidateMessage + idx
                            + messageSeparator + supportedLoc);
                }
                if (tempLocales[oIdx] != null
                        && (tempLocales[oIdx].equals(supportedLoc)
                        || tempLocales[oIdx].matchesLanguage(supportedLoc))) {
                    if (Log.enabled) {
                        Log.debug(logTag, matchingMessage + idx
                                + messageSeparator + supportedLoc);
                    }
                    if (tempLocales[oIdx].equals(supportedLoc)) {
                        if (Log.enabled) {
                            Log.debug(logTag, exactMatchMessage + idx
                                    + messageSeparator + supportedLoc);
                        }
                        return supportedLoc;
                    }

                    // Only the first language-only match is kept, across all tokens. A later token
                    // can still replace it only through an exact match.
                    if (match == null) {
                        match = supportedLoc;
                    }
                }
            }
        }
        if (Log.enabled) {
            Log.debug(logTag, matchedMessage + match);
        }
        return match;
    }

    /**
     * Builds the supported list in a fixed order and sets defaultLocale as a side effect. The
     * language-only entry comes before its regional variants, such as plain English before US and
     * UK English, so findMatchingLocale meets it first when a request only passes matchesLanguage.
     * The entries are then filtered against excludedLanguages by language tag.
     */
    public final ArrayList<UserLocale> createSupportedLocales() {
        defaultLocale = new UserLocale(Locale.ENGLISH.getLanguage(), null, displayName27);
        ArrayList<UserLocale> list = new ArrayList<>();
        list.add(defaultLocale);
        list.add(new UserLocale(Locale.US.getLanguage(), Locale.US.getCountry(), displayName40));
        list.add(new UserLocale(Locale.UK.getLanguage(), Locale.UK.getCountry(), displayName29));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), countryCode7, displayName24));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), countryCode6, displayName37));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), countryCode4, displayName35));
        list.add(new UserLocale(Locale.ENGLISH.getLanguage(), countryCode10, displayName2));
        list.add(new UserLocale(Locale.FRENCH.getLanguage(), null, displayName30));
        list.add(new UserLocale(Locale.FRENCH.getLanguage(), Locale.CANADA.getCountry(),
                        displayName34));
        list.add(new UserLocale(languageCode3, null, displayName21));
        list.add(new UserLocale(languageCode3, countryCode12, displayName14));
        list.add(new UserLocale(languageCode3, countryCode5, displayName5));
        list.add(new UserLocale(languageCode16, null, displayName33));
        list.add(new UserLocale(languageCode16, countryCode2, displayName25));
        list.add(new UserLocale(languageCode16, countryCode13, displayName19));
        list.add(new UserLocale(Locale.CHINESE.getLanguage(), null, displayName38));
        list.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.
                SIMPLIFIED_CHINESE.getCountry(), displayName38));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.
                TRADITIONAL_CHINESE.getCountry(), displayName6));
        list.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), countryCode11,
                        displayName38));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(),
                countryCode8, displayName6));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(),
                countryCode1, displayName6));
        list.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), countryCode9,
                        displayName38));
        list.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), countryCode3,
                        displayName6));
        list.add(new UserLocale(languageCode23, null, displayName16));
        list.add(new UserLocale(languageCode21, null, displayName42));
        list.add(new UserLocale(languageCode12, null, displayName41));
        list.add(new UserLocale(languageCode15, null, displayName32));
        list.add(new UserLocale(languageCode24, null, displayName36));
        list.add(new UserLocale(Locale.GERMAN.getLanguage(), null, displayName39));
        list.add(new UserLocale(Locale.JAPAN.getLanguage(), null, displayName13));
        list.add(new UserLocale(Locale.ITALY.getLanguage(), null, displayName28));
        list.add(new UserLocale(languageCode4, null, displayName17));
        list.add(new UserLocale(Locale.KOREAN.getLanguage(), null, displayName31));
        list.add(new UserLocale(languageCode7, null, displayName43));
        list.add(new UserLocale(languageCode22, null, displayName10));
        list.add(new UserLocale(languageCode18, null, displayName15));
        list.add(new UserLocale(languageCode13, null, displayName11));
        list.add(new UserLocale(languageCode5, null, displayName1));
        list.add(new UserLocale(languageCode20, null, displayName12));
        list.add(new UserLocale(languageCode9, null, displayName8));
        list.add(new UserLocale(languageCode8, null, displayName4));
        list.add(new UserLocale(languageCode10, null, displayName7));
        list.add(new UserLocale(languageCode19, null, displayName22));
        list.add(new UserLocale(languageCode6, null, displayName9));
        list.add(new UserLocale(languageCode2, null, displayName3));
        list.add(new UserLocale(languageCode1, null, displayName18));
        list.add(new UserLocale(languageCode14, null, displayName23));
        list.add(new UserLocale(languageCode11, null, displayName20));
        list.add(new UserLocale(languageCode17, null, displayName26));
        // Filtering happens after defaultLocale is assigned, so an excluded English removes the
        // entry from the list but not from the field.
        list.removeIf((elm) -> excludedLanguages.contains(elm.getLanguageTag()));
        return list;
    }

    /**
     * Each string is matched through findMatchingLocale, and strings that find no entry are
     * dropped. The matched language tags are added to one split-install request. The install runs
     * asynchronously: success logs the joined tags with the session id, and failure logs the
     * exception. An empty set returns before any request is built.
     */
    public final void installLanguages(Set<String> languages) {
        if (languages.isEmpty()) {
            return;
        }
        try {
            final List<String> langs = languages.stream()
                    .map(this::findMatchingLocale)
                    .filter(Objects::nonNull)
                    .map(UserLocale::getLanguageTag)
                    .collect(Collectors.toList());
            final SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
            langs.forEach((e) -> builder.addLanguage(Locale.forLanguageTag(e)));
            // The joined string is built before startInstall, so the success listener can log it
            // later.
            String installed = String.join(languageJoiner, langs);
            SplitInstallManagerFactory.create(context)
                    .startInstall(builder.build())
                        .addOnSuccessListener((sessionId) ->
                                Log.debug(logTag, installStartMessage + installed
                                        + installSeparator + sessionId))
                        .addOnFailureListener((exception) ->
                                Log.errorFormat(logTag, installFailedMessage, exception));
        } catch (Throwable th) {
            Log.errorFormat(logTag, installErrorMessage, th);
        }
    }

    /**
     * Resolves the locale in this order: the static currentLocale, then savedLocale, then the
     * localeSettingKey preference, which is also cached into savedLocale, and finally the system
     * locale. When both the language and the country override preferences are non-empty, they
     * replace the result with a locale that has an empty display name. The override is returned
     * only and never stored.
     */
    public final UserLocale resolveCurrentLocale() {
        final Context context = this.context;
        UserLocale locale = currentLocale;
        if (null != locale) {
            Log.debug(logTag, cachedLocaleMessage);
        } else if (null != savedLocale) {
            Log.debug(logTag, savedLocaleMessage);
            locale = savedLocale;
        } else {
            Log.debug(logTag, defaultLocaleMessage);
            String str = AppPreferences.getString(context,
                    localeSettingKey, null);
            if (Log.enabled) {
                Log.debug(logTag, prefValueMessage + str);
            }
            if (str != null) {
                Log.debug(logTag, loadedPrefMessage);
                locale = new UserLocale(str);
                // Caching here means later calls stop at the savedLocale branch without reading
                // preferences again.
                savedLocale = locale;
            } else {
                Log.debug(logTag, systemLocaleMessage);
                locale = getSystemLocale();
            }
        }
        final String languageOverride = AppPreferences.getString(context,
                languageOverrideKey, null);
        final String countryOverride = AppPreferences.getString(context,
                countryOverrideKey, null);
        // Both overrides must be present. A language override with no country override leaves the
        // resolved locale unchanged.
        if (!(ConnectivityUtils.isEmpty(countryOverride)
                || ConnectivityUtils.isEmpty(languageOverride))) {
            Log.debugFormat(logTag, overrideMessage,
                    languageOverride, countryOverride);
            locale = new UserLocale(languageOverride, countryOverride, "");
        }
        return locale;
    }

    /**
     * Records the tag, then matches it against the supported list, falling back to defaultLocale
     * when nothing matches. It stores the result in the static currentLocale, persists its
     * localeString under localeSettingKey and reports it to the Logger as UiLocale context. A null
     * or blank tag is turned into "", which findMatchingLocale cannot match, so the result is
     * defaultLocale.
     */
    public final void applyLocaleTag(String tag) {
        Log.debugFormat(logTag, applyTagMessage, tag);
        if (tag == null || "".equals(tag.trim())) {
            Log.error(logTag, emptyTagMessage);
            tag = "";
        }
        // The tag is stored even when it matches nothing, so setExcludedLanguages can try it again
        // against a rebuilt list.
        localeTag = tag;
        UserLocale newLocale = findMatchingLocale(tag);
        if (newLocale == null) {
            Log.warn(logTag, noMatchMessage + tag + noMatchSuffix + defaultLocale);
            newLocale = defaultLocale;
        }
        // This check only changes what is logged. currentLocale is overwritten and persisted in
        // both cases, and on the first call the logged old value is null.
        if (currentLocale != null && currentLocale.equals(newLocale)) {
            if (Log.enabled) {
                Log.debug(logTag, sameLocaleMessage + currentLocale.localeString);
            }
        } else if (Log.enabled) {
            Log.debug(logTag, changedLocaleMessage + currentLocale
                    + changedSeparator + newLocale);
        }
        currentLocale = newLocale;
        if (null != newLocale) {
            AppPreferences.putString(context, localeSettingKey, newLocale.localeString);
            Logger.INSTANCE.addContext(new UiLocale(newLocale.getLanguageTag()));
        } else {
            // This branch is reached only when defaultLocale is also null. It clears the saved
            // choice so that a later resolveCurrentLocale falls through to the system locale.
            AppPreferences.remove(context, localeSettingKey);
        }
    }

    /**
     * Stores and persists the set, then rebuilds supportedLocales so that excluded languages
     * cannot match. It drops savedLocale when its language is excluded, and re-applies the last
     * tag so that currentLocale moves off an excluded language, usually to another match or to
     * defaultLocale.
     */
    public final void setExcludedLanguages(Set<String> languages) {
        excludedLanguages = languages;
        AppPreferences.setExcludedLanguages(context, languages);
        supportedLocales = createSupportedLocales();
        if (null != savedLocale && languages.contains(savedLocale.getLanguageTag())) {
            savedLocale = null;
        }
        if (null != localeTag) {
            applyLocaleTag(localeTag);
        }
    }

    static {
        // Runs after the static fields are declared, so the class holds its texts and codes before
        // any constructor or static method uses them.
        initStrings(false);
    }

}
