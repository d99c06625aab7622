/*
 * Plain holder pairing an int id and a name with a Type, whose constants each carry a lowercase
 * label.
 */
package ua.a5.riddles.it.model;

public class Resource {

    public enum Type {
        ID("id"),
        STRING("string"),
        RAW("raw");

        /**
         * Private with no getter, so code outside the enum can't read the label.
         */
        private String type;

        Type(String type) {
            this.type = type;
        }
    }

    public int id;
    public String name;
    public Type type;

    public Resource(int id, String name, Type type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }


}
