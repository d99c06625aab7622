/*
 * Mutable bean holding a date string and an int last version number, reached only through its
 * getters and setters.
 */
package ua.a5.riddles.it.model;

public class Version {

    private String date;
    private int lastVersion;

    public int getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(int lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
