/*
 * Builds complex numbers in Cartesian and polar form and prints their product, quotient, square
 * and cube roots. It then passes a resource and a null to Utils.tryClose.
 */
import com.raltetix.lib.Utils;
import com.raltetix.math.ComplexNumber;

public class Example {
    
    public static void main(String[] args) {
        ComplexNumber z = ComplexNumber.fromCart(1, 2);
        // w has radius 2 and argument π/4, so it is about 1.414 + 1.414i.
        ComplexNumber w = ComplexNumber.fromPolar(2, Math.PI/4);
        
        System.out.println("z = " + z + ", w = " + w);
        System.out.println("z * w = " + z.multiply(w));
        System.out.println("z / w = " + z.divide(w));
        System.out.println("z ^ 2 = " + z.power(2));
        System.out.println("cube roots of z = " + z.nthRoots(3));
        
        AutoCloseable resource = () -> System.out.println("resource closed");
        Utils.tryClose(resource, null);
    }
}
