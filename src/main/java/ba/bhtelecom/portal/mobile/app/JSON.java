/*
 * Builds and holds the Gson instance used for JSON conversion, with custom text forms for
 * java.util.Date and java.sql.Date. The constructor takes the builder from createGson, registers
 * the two date adapters kept in this object's fields, then creates the Gson. Because those same
 * adapter objects stay registered, setDateFormat and setSqlDateFormat change how the existing Gson
 * handles dates, while setGson replaces the whole instance. Each adapter writes null as JSON null
 * and uses its DateFormat when one is set; otherwise it uses ISO 8601 text.
 */
package ba.bhtelecom.portal.mobile.app;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.internal.bind.util.ISO8601Utils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class JSON {

  /**
   * Field initializers run before the constructor body, so this adapter exists when the
   * constructor registers it; setDateFormat later reconfigures this same object.
   */
  private DateTypeAdapter dateTypeAdapter = new DateTypeAdapter();
  private SqlDateTypeAdapter sqlDateTypeAdapter = new SqlDateTypeAdapter();
  private Gson gson;
  /**
   * Returns a builder rather than a finished Gson so the constructor can add the date adapters
   * before create(). Factories would be registered in providerOrder order, each looked up in
   * providers; both start empty, so the builder comes back with nothing registered.
   */
  public static GsonBuilder createGson() {
    HashMap<Class, TypeAdapterFactory> providers = new HashMap<>();

    Map<String, Class> clazzes = new HashMap<>();

    List<Class> providerOrder = new ArrayList<>();
    ConcurrentHashMap<String, List<String>> mergedProperties = new ConcurrentHashMap<>();
    ConcurrentHashMap<String, List<String>> mergedDiscriminators = new ConcurrentHashMap<>();
    HashMap<Class, Enum> nameOverrides = new HashMap<>();

    TimeZone tz = TimeZone.getDefault();
    Set<String> removePropertyFromResponser = Collections.newSetFromMap(new ConcurrentHashMap<>());

    GsonBuilder builder = new GsonBuilder();

    // one factory per configured class; none are configured, so Gson's own adapters serve the models
    for (Class clazz : providerOrder) {
      builder.registerTypeAdapterFactory(providers.get(clazz));
    }

    return builder;
  }
  /**
   * The lookup uses the upper-cased value, so map keys must be stored in upper case: "cat" is
   * looked up as "CAT". When there is no entry, an IllegalArgumentException names the value as it
   * was received.
   */
  private static Class getClassByDiscriminator(Map classByDiscriminatorValue, String discriminatorValue) {
    Class clazz = (Class) classByDiscriminatorValue.get(discriminatorValue.toUpperCase());
    if (clazz == null) {
      throw new IllegalArgumentException("cannot determine model class of name: <" + discriminatorValue + ">");
    }
    return clazz;
  }

  /**
   * readElement must be a JSON object. An absent field raises IllegalArgumentException instead of
   * returning null.
   */
  private static String getDiscriminatorValue(JsonElement readElement, String discriminatorField) {
    JsonElement element = readElement.getAsJsonObject().get(discriminatorField);
    if (null == element) {
      throw new IllegalArgumentException("missing discriminator field: <" + discriminatorField + ">");
    }
    return element.getAsString();
  }

  /**
   * Get Gson.
   *
   * @return Gson
   */
  public Gson getGson() {
    return gson;
  }

  /**
   * Set Gson.
   *
   * @param gson Gson
   * @return JSON
   */
  public JSON setGson(Gson gson) {
    // The replacement is used as given, so the date adapters in this object affect it only if it
    // was built with them.
    this.gson = gson;
    return this;
  }

  /**
   * Set the date format for util.Date serialization and deserialization.
   *
   * @param dateFormat Date format
   * @return JSON
   */
  public JSON setDateFormat(DateFormat dateFormat) {
    // Changes the adapter already registered in the current Gson, so the new format applies
    // without a rebuild; null switches back to ISO 8601.
    dateTypeAdapter.setFormat(dateFormat);
    return this;
  }

  /**
   * Set the date format for sql.Date serialization and deserialization.
   *
   * @param dateFormat Date format
   * @return JSON
   */
  public JSON setSqlDateFormat(DateFormat dateFormat) {
    sqlDateTypeAdapter.setFormat(dateFormat);
    return this;
  }

  public JSON() {
    GsonBuilder gsonBuilder = createGson();
    // registerTypeAdapter matches the exact type only, so java.sql.Date, a subclass of
    // java.util.Date, needs the separate registration on the next line.
    gsonBuilder.registerTypeAdapter(Date.class, dateTypeAdapter);
    gsonBuilder.registerTypeAdapter(java.sql.Date.class, sqlDateTypeAdapter);
    gson = gsonBuilder.create();
  }

  /**
   * Gson TypeAdapter for util.Date type
   */
  public static class DateTypeAdapter extends TypeAdapter<Date> {

    private DateFormat dateFormat;

    public DateTypeAdapter() {
    }

    public DateTypeAdapter(DateFormat dateFormat) {
      this.dateFormat = dateFormat;
    }

    /**
     * Set the date format for util.Date serialization and deserialization.
     *
     * @param dateFormat Date format
     */
    public void setFormat(DateFormat dateFormat) {
      this.dateFormat = dateFormat;
    }

    @Override
    public void write(JsonWriter out, Date date) throws IOException {
      if (date == null) {
        out.nullValue();
      } else {
        String value;
        if (dateFormat != null) {
          value = dateFormat.format(date);
        } else {
          // ISO 8601 with milliseconds, written in UTC with a Z suffix regardless of the default
          // time zone.
          value = ISO8601Utils.format(date, true);
        }
        out.value(value);
      }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
      try {
        switch (in.peek()) {
          case NULL:
            // The null token must be consumed so the reader moves past it before returning.
            in.nextNull();
            return null;
          default:
            String date = in.nextString();
            try {
              if (dateFormat != null) {
                return dateFormat.parse(date);
              }
              return ISO8601Utils.parse(date, new ParsePosition(0));
            } catch (ParseException e) {
              throw new JsonParseException(e);
            }
        }
      } catch (IllegalArgumentException e) {
        throw new JsonParseException(e);
      }
    }
  }

  /**
   * Gson TypeAdapter for sql.Date type
   */
  public static class SqlDateTypeAdapter extends TypeAdapter<java.sql.Date> {

    private DateFormat dateFormat;

    public SqlDateTypeAdapter() {
    }

    public SqlDateTypeAdapter(DateFormat dateFormat) {
      this.dateFormat = dateFormat;
    }

    /**
     * Set the date format for sql.Date serialization and deserialization.
     *
     * @param dateFormat Date format
     */
    public void setFormat(DateFormat dateFormat) {
      this.dateFormat = dateFormat;
    }

    @Override
    public void write(JsonWriter out, java.sql.Date date) throws IOException {
      if (date == null) {
        out.nullValue();
      } else {
        String value;
        if (dateFormat != null) {
          value = dateFormat.format(date);
        } else {
          // toString gives the yyyy-mm-dd form, which the ISO 8601 fallback in read accepts.
          value = date.toString();
        }
        out.value(value);
      }
    }

    @Override
    public java.sql.Date read(JsonReader in) throws IOException {
      switch (in.peek()) {
        case NULL:
          in.nextNull();
          return null;
        default:
          String date = in.nextString();
          try {
            if (dateFormat != null) {
              // The parsed java.util.Date becomes a java.sql.Date through its millisecond value,
              // so any time of day that was parsed is kept.
              return new java.sql.Date(dateFormat.parse(date).getTime());
            }
            return new java.sql.Date(ISO8601Utils.parse(date,new ParsePosition(0)).getTime());
          } catch (ParseException e) {
            throw new JsonParseException(e);
          }
      }
    }
  }

}
