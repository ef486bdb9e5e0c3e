/*
 * Converts field values to and from text and describes the field's length limit, alignment and
 * backing document.
 */
package talvatra;

import java.text.ParseException;

import javax.swing.text.Document;

public abstract interface FieldFormat
{
  public abstract String format(Object value);

  public abstract Object parse(String text)
    throws ParseException;

  public abstract int getMaxLength();

  public abstract Alignment getStyle();

  public abstract Document getDocument();
}
