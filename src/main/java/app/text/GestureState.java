/*
 * Plain holder for a gesture's type, position, size and its creation time in epoch milliseconds.
 */
package app.text;

public class GestureState {
    public int type = 0;
    public long createdTime = System.currentTimeMillis();
    public float x = 0;
    public float y = 0;
    public float size = 10;
}
