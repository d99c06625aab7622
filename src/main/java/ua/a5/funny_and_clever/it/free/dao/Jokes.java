/*
 * Holds one joke row's values (id, category, joke text, proverb and favourite flag) with plain
 * getters and setters.
 */
package ua.a5.funny_and_clever.it.free.dao;

public class Jokes {

    /**
     * All fields are wrapper types, so each stays null until set.
     */
    private Long id;
    private Long category_id;
    private String joke;
    private String proverb;
    private Boolean is_favorite;

    public Jokes() {
    }

    public Jokes(Long id) {
        this.id = id;
    }

    /**
     * Argument order is id, category_id, joke, proverb, is_favorite; swapping the two Long or the
     * two String arguments still compiles.
     */
    public Jokes(Long id, Long category_id, String joke, String proverb, Boolean is_favorite) {
        this.id = id;
        this.category_id = category_id;
        this.joke = joke;
        this.proverb = proverb;
        this.is_favorite = is_favorite;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Long category_id) {
        this.category_id = category_id;
    }

    public String getJoke() {
        return joke;
    }

    public void setJoke(String joke) {
        this.joke = joke;
    }

    public String getProverb() {
        return proverb;
    }

    public void setProverb(String proverb) {
        this.proverb = proverb;
    }

    /**
     * May return null; unboxing it into a boolean then throws NullPointerException.
     */
    public Boolean getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(Boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

}
