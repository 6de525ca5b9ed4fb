package records;

/** A named, timed entry with an optional value. */
public class Item implements Cloneable {
    public String name;
    public long time;
    public Object value;

    public Item(String name, long time, Object value) {
        this.name = name;
        this.time = time;
        this.value = value;
    }

    @Override
    public Item clone() {
        return new Item(name, time, value);
    }
}
