/*
 * Single-method callback that receives a TextEditor as its owner argument.
 */
package talvatra;

public interface ChangeHandler
{
    void handle(TextEditor owner);
}
