package model;

/** A category tab: its title and its index number as text. */
public class CategoryItem {
    public String name;
    public String id;
}
