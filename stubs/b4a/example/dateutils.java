// Stand-in for the B4A DateUtils library (no registry serves it): only the type of an unused field.
package b4a.example;

public class dateutils {
}
