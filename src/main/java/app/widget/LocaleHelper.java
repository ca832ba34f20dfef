package app.widget;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

/** This class contains helper functions to access {@link LocaleList} API. */
public abstract class LocaleHelper {
  /**
   * Copy locales from {@code srcOverlay} to {@code dest} when they differ from those of {@code src}.
   *
   * @param src the configuration whose locales are compared
   * @param srcOverlay the configuration whose locales are copied
   * @param dest the destination configuration where the locales will be copied to
   */
  public static void copyLocales(
          Configuration src,
          Configuration srcOverlay,
          Configuration dest) {
    // Only copy when the overlay locales differ from the source locales
    LocaleList overlayLocales = srcOverlay.getLocales();
    LocaleList locales = src.getLocales();
    // When the lists are equal, dest is left untouched. Otherwise both the list and the single
    // locale field are set.
    if (!locales.equals(overlayLocales)) {
      dest.setLocales(overlayLocales);
      dest.locale = srcOverlay.locale;
    }
  }

  /**
   * Get the {@link LocaleListCompat} for the given {@code config}.
   *
   * @param config the configuration instance for getting the locale list.
   * @return the locale list.
   */
  public static LocaleListCompat getLocaleList(Configuration config) {
    // Goes through the language-tag string, so the result holds equal locales, not the same list
    // object.
    return LocaleListCompat.forLanguageTags(config.getLocales().toLanguageTags());
  }

  /**
   * Set the default locales.
   *
   * @param localeList locale list.
   */
  public static void setDefaultLocales(LocaleListCompat localeList) {
    // This changes the process-wide default list.
    LocaleList.setDefault(LocaleList.forLanguageTags(localeList.toLanguageTags()));
  }

  /**
   * Set the locales to the {@code config} object.
   *
   * @param config the configuration instance.
   * @param localeList the locale list.
   */
  public static void setConfigLocales(Configuration config, LocaleListCompat localeList) {
    // Like setDefaultLocales, but only this configuration changes.
    config.setLocales(LocaleList.forLanguageTags(localeList.toLanguageTags()));
  }
}
