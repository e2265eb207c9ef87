/*
 * Holds a month's label, month number and year. Only the label has a getter, and toString prints
 * all three. No member here assigns the fields, so a new instance carries a null label and zeros.
 */
package unnamed;

public class MonthDescriptor
{
    private String label;
    private int month;
    private int year;

    public MonthDescriptor()
    {
    }

    public String getLabel()
    {
        return label;
    }

    public String toString()
    {
        return (new StringBuilder("MonthDescriptor{label='")).append(label).append('\'').append(", month=").append(month).append(", year=").append(year).append('}').toString();
    }
}
