// Stand-in for the B4A runtime's B4AClass (no registry serves it): the base of every class.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;
    }
}
