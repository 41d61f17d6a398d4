/*
 * Converts java.util.Date to and from JSON strings for Gson. Reading tries each stored DateFormat
 * in order and then falls back to ISO 8601. Writing always uses the first format, which is
 * US-fixed.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter<Date>
{

    /**
     * Matches only when the raw type is exactly Date, so subclasses get null and are left to other
     * factories.
     */
    public static final ObjectFactory FACTORY = new ObjectFactory()
    {
        @Override
        public <T> TypeAdapter<T> createBinding(Gson bindingContext,
                                                   TypeToken<T> typeToken)
        {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };

    /**
     * Order matters: parsing tries the entries front to back, and writing uses entry 0.
     */
    public final List<DateFormat> dateFormats = new ArrayList<DateFormat>();

    public DateTypeAdapter()
    {
        dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US));
        // The default-locale format is added only when it differs from US, so the same format is
        // never tried twice.
        if (!Locale.getDefault().equals(Locale.US))
        {
            dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM));
        }
        // On Java 9 or later, a fixed US pattern is also tried, so text in the "MMM d, yyyy
        // h:mm:ss a" shape still parses if the platform's medium format differs.
        if (JavaVersion.getMajorJavaVersion() >= 9)
        {
            dateFormats.add(new SimpleDateFormat("MMM d, yyyy" + " " + "h:mm:ss a", Locale.US));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException
    {
        // JSON null becomes a null Date; nextNull consumes the token so the reader moves on.
        if (in.peek() == JsonToken.NULL)
        {
            in.nextNull();
            return null;
        }
        return parseDate(in.nextString());
    }

    /**
     * Synchronized because the DateFormat objects are shared and not thread-safe.
     */
    public final synchronized Date parseDate(String string)
    {
        for (DateFormat dateFormat : dateFormats)
        {
            try
            {
                // The first format that parses wins; a ParseException just moves on to the next
                // one.
                return dateFormat.parse(string);
            }
            catch (ParseException ignored)
            {
            }
        }
        try
        {
            // ISO 8601 is the last resort, and its failure is rethrown as JsonSyntaxException
            // carrying the original text.
            return ISO8601Utils.parse(string, new ParsePosition(0));
        }
        catch (ParseException e)
        {
            throw new JsonSyntaxException(string, e);
        }
    }

    @Override
    public synchronized void write(JsonWriter out, Date date) throws IOException
    {
        if (date == null)
        {
            out.nullValue();
        }
        else
        {
            // Always formats with the US entry, so the output does not depend on the default
            // locale and reads back through the first parser.
            String dateFormatAsString = dateFormats.get(0).format(date);
            out.value(dateFormatAsString);
        }
    }
}
