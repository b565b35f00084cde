/*
 * Keeps string settings in one RecordStore, with each record holding text of the form #name#value.
 * Get, Set and Add each open the store and close it again before returning. Set rewrites the
 * records that match and falls back to Add when none matched, so calling Set alone either creates
 * or updates a setting.
 */
package app;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {

    static String rsName = "loveSMS_11";
    private static RecordStore rs;
    /**
     * The constructor is private so the class is used only through its static methods.
     */
    private Configuration() {

    }

    public static String Get(String param) { // Get Parameter from RecordStore
        String tmpParam = null;
        String tmpVal = null;
        byte[] dataRecord = null;
        String valueRecord = "";

        try {

            rs = RecordStore.openRecordStore(rsName, true);

            // Every record is read, so if several contain the marker, the last one's value wins.
            // With no match the result stays empty, while a store error returns null.
            for (int i = 1; i <= rs.getNumRecords(); i++) {

                tmpParam = "#" + param + "#";
                dataRecord = rs.getRecord(i);
                tmpVal = new String(dataRecord);
                if (tmpVal.indexOf(tmpParam) > -1) {

                    // Takes everything after the marker: a record #level#3 read with param level
                    // yields 3.
                    valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam) + tmpParam.length());
                }
            }

            rs.closeRecordStore();
            return valueRecord;

        } catch (RecordStoreException ex) {
            return null;
        }
    }

    // Set Parameter in RecordStore
    public static String Set(String param, String val) {

        String tmpParam = null;
        String tmpVal = null;
        byte[] dataRecord = null;
        String valueRecord = "";
        try {
            rs = RecordStore.openRecordStore(rsName, true);
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                tmpParam = "#" + param + "#";
                dataRecord = rs.getRecord(i);
                tmpVal = new String(dataRecord);
                if (tmpVal.indexOf(tmpParam) > -1) {
                    valueRecord = "#" + param + "#" + val;
                    rs.setRecord(i, valueRecord.getBytes(), 0, valueRecord.getBytes().length);
                }

            }
            rs.closeRecordStore();
            // valueRecord still holds its initial literal only when no record matched, so a new
            // record is appended.
            if (valueRecord == "") {
                Add(param, val);
            }
            return "";
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
    }

    // Save Parameter into RecordStore
    public static String Add(String param, String val) {
        try {
            rs = RecordStore.openRecordStore(rsName, true);
            val = "#" + param + "#" + val;
            rs.addRecord(val.getBytes(), 0, val.getBytes().length);
            rs.closeRecordStore();
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
        return "";
    }
}
