/*
 * Appends a showDialog button; the first one added becomes the positive button.
 */
package dialog

fun ArrayList<Pair<Int, () -> Unit>>.addButton(textRes: Int, action: () -> Unit) = add(textRes to action)
