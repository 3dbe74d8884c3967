package obvero.pilot;

// Only the type of unused fields; none of its members is called.
public class httputils2service {
}
