/*
 * Reads the JSON file WFMData.json from the app's private files directory with Android's streaming
 * JsonReader. It builds either a list of ItemValues (ducats, median price, ducats per platinum) or
 * a list of WfmItem entries (name, id, thumb). Each public loader opens the file on its own, scans
 * the top-level keys for its section, and stops scanning once that section has been read. Unknown
 * fields inside entries are skipped. After a successful read, true is posted to the optional
 * onReady LiveData, and I/O failures are rethrown unchecked.
 */
package app.json;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.lifecycle.MutableLiveData;

import app.core.Logger;
import app.data.WfmItem;
import app.data.ItemValues;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class MarketDataParser {

    /**
     * Shared instance with no fields, so nothing is kept between loads.
     */
    public static final MarketDataParser instance = new MarketDataParser();

    private MarketDataParser() {

    }

    /**
     * items
     */

    private final ArrayList<ItemValues> readMarketValueList(JsonReader jsonReader) throws IOException {

        // Each array element is parsed into one ItemValues by readMarketValue.
        ArrayList<ItemValues> itemValueList = new ArrayList<>();

        jsonReader.beginArray();

        while (jsonReader.hasNext()) {
            itemValueList.add(readMarketValue(jsonReader));
        }

        jsonReader.endArray();

        return itemValueList;
    }

    private final ItemValues readMarketValue(JsonReader jsonReader) throws IOException {

        ItemValues itemValue = new ItemValues();

        // peek only looks at the token and does not consume it. An object element is then read
        // field by field.
        JsonToken token = jsonReader.peek();

        if (token == JsonToken.BEGIN_OBJECT) {
            jsonReader.beginObject();

            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();

                if (name != null) {
                    switch (name) {
                        case "ducats":
                            // For a numeric token, nextString returns its text, so "ducats": 45 is
                            // stored as "45" with no number conversion. The same applies to the
                            // other fields.
                            itemValue.setDucats(jsonReader.nextString());
                        break;

                        case "item":
                            itemValue.setItemID(jsonReader.nextString());
                        break;

                        case "median":
                            // The "median" value is what gets stored as the plat value.
                            itemValue.setPlat(jsonReader.nextString());
                        break;

                        case "ducats_per_platinum":
                            itemValue.setDucatsPerPlat(jsonReader.nextString());
                        break;

                        default:
                            // Keys other than the four above are skipped with their values, so
                            // extra fields in an entry are tolerated.
                            jsonReader.skipValue();
                        break;
                    }
                }
            }

            jsonReader.endObject();
        }

        return itemValue;
    }

    private final ArrayList<WfmItem> readMarketItemList(JsonReader jsonReader) throws IOException {

        // Each array element is parsed into one WfmItem by readMarketItem.
        ArrayList<WfmItem> itemList = new ArrayList<>();

        jsonReader.beginArray();

        while (jsonReader.hasNext()) {
            itemList.add(readMarketItem(jsonReader));
        }

        jsonReader.endArray();

        return itemList;
    }

    private final WfmItem readMarketItem(JsonReader jsonReader) throws IOException {

        // Only item_name, id and thumb are kept from each entry.
        WfmItem item = new WfmItem();

        JsonToken token = jsonReader.peek();

        if (token == JsonToken.BEGIN_OBJECT) {
            jsonReader.beginObject();

            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (name != null) {
                    switch (name) {
                        case "item_name":
                            String itemName = jsonReader.nextString();
                            item.setItemName(itemName);
                        break;

                        case "id":
                            String id = jsonReader.nextString();
                            item.setId(id);
                        break;

                        case "thumb":
                            String thumb = jsonReader.nextString();
                            item.setThumb(thumb);
                        break;

                        default:
                            jsonReader.skipValue();
                        break;
                    }
                }
            }

            jsonReader.endObject();
        }

        return item;
    }

    /**
     * complete parser
     */

    public final ArrayList<ItemValues> loadMarketValues(Context context, MutableLiveData<Boolean> onReady) {

        // A missing file raises FileNotFoundException, which is rethrown unchecked, and onReady is
        // not posted.
        File marketFile = new File(context.getFilesDir(), "WFMData.json");
        ArrayList<ItemValues> itemValues = new ArrayList<>();

        try (InputStream in = new FileInputStream(marketFile)) {
            JsonReader jsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));

            jsonReader.beginObject();

            while (jsonReader.hasNext()) {
                JsonToken token = jsonReader.peek();
                String name;

                if (token == JsonToken.NAME) {
                    name = jsonReader.nextName();

                    if ("payload".equals(name)) {
                        Logger.INSTANCE.logDebug(MarketDataParser.class.getSimpleName(), "Parsing WFMItemValues");

                        // "payload" must hold an object. Its first key is consumed without
                        // checking its name, and that key's value is read as the array of item
                        // values, as in {"payload": {"k": [{...}, ...]}}.
                        jsonReader.beginObject();

                        jsonReader.nextName();

                        itemValues = readMarketValueList(jsonReader);

                        // Leaves the scan once the payload is read; the rest of the file is not
                        // parsed.
                        break;
                    } else {
                        jsonReader.skipValue();
                    }

                } else if (token == JsonToken.BEGIN_OBJECT) {
                    jsonReader.skipValue();

                }

            }

            if (onReady != null) {
                onReady.postValue(true);
            }
        } catch (IOException exception) {
            throw sneakyThrow(exception);
        }

        return itemValues;
    }

    public final ArrayList<WfmItem> loadMarketItems(Context context, MutableLiveData<Boolean> onReady) {

        // Reads the top-level "items" array from the same file, which it opens separately.
        File marketFile = new File(context.getFilesDir(), "WFMData.json");
        ArrayList<WfmItem> wfmItems = new ArrayList<>();

        try (InputStream in = new FileInputStream(marketFile)) {
            JsonReader jsonReader = new JsonReader(new InputStreamReader(in, "UTF-8"));

            jsonReader.beginObject();

            while (jsonReader.hasNext()) {
                JsonToken token = jsonReader.peek();
                String name;

                if (token == JsonToken.NAME) {
                    name = jsonReader.nextName();

                    if ("items".equals(name)) {
                        Logger.INSTANCE.logDebug(MarketDataParser.class.getSimpleName(), "Parsing WFMItems");

                        wfmItems = readMarketItemList(jsonReader);

                        // Leaves the scan once the items array is read.
                        break;
                    } else {
                        jsonReader.skipValue();
                    }

                } else if (token == JsonToken.BEGIN_OBJECT) {
                    jsonReader.skipValue();

                }

            }

            if (onReady != null) {
                onReady.postValue(true);
            }
        } catch (IOException exception) {
            throw sneakyThrow(exception);
        }

        return wfmItems;
    }

    // rethrows the original exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets the original IOException escape without wrapping,
        // exactly as in AllDataParser.
        throw (T) thrown;
    }


}
