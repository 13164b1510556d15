/*
 * Four search modes; the companion object is empty.
 */
package app.ride

enum class SearchMode
{
    SIMPLE,
    ADVANCED,
    SIMPLE_ADVANCED,
    ADVANCED_SIMPLE;

    companion object
    {
    }
}
