/*
 * Unit tests for ComplexNumber covering conversion between Cartesian and polar forms, arithmetic,
 * one-number operations, powers, logarithm and roots. They also cover tolerant equality and
 * hashing, the string form, and wrapping of arguments into the principal range. Most checks
 * compare through ComplexNumber.equals, so they rely on its tolerance rather than on exact
 * doubles.
 */
package com.raltetix.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ComplexNumberTest {
    
    /**
     * Tolerance for comparing plain doubles such as parts, radius and argument.
     */
    private static final double DELTA = 1e-12;
    
    @Test
    public void readsEitherFormInTheOther() {
        // Radius 2 at angle π/2 lies on the positive imaginary axis, giving real part 0 and
        // imaginary part 2.
        ComplexNumber polar = ComplexNumber.fromPolar(2, Math.PI/2);
        assertEquals(0, polar.getRealPart(), DELTA);
        assertEquals(2, polar.getImaginaryPart(), DELTA);
        
        // -1 + i has radius √2 and lies in the second quadrant, so its argument is 3π/4 rather
        // than -π/4.
        ComplexNumber cart = ComplexNumber.fromCart(-1, 1);
        assertEquals(Math.sqrt(2), cart.getRadius(), DELTA);
        assertEquals(3*Math.PI/4, cart.getArg(), DELTA);
        
        assertEquals(Math.PI/2, ComplexNumber.imag(2).getArg(), DELTA);
        assertEquals(-Math.PI/2, ComplexNumber.imag(-3).getArg(), DELTA);
    }
    
    @Test
    public void negativeRadiusIsRejected() {
        assertThrows(IllegalArgumentException.class, () -> ComplexNumber.fromPolar(-1, 0));
    }
    
    @Test
    public void arithmetic() {
        ComplexNumber z = ComplexNumber.fromCart(1, 2);
        ComplexNumber w = ComplexNumber.fromCart(3, -1);
        assertEquals(ComplexNumber.fromCart(4, 1), z.add(w));
        assertEquals(ComplexNumber.fromCart(-2, 3), z.subtract(w));
        // (1 + 2i)(3 - i) = 3 - i + 6i - 2i² = 5 + 5i.
        assertEquals(ComplexNumber.fromCart(5, 5), z.multiply(w));
        assertEquals(ComplexNumber.fromCart(2, 4), z.multiply(2));
        // (1 + i)/(1 - i) = (1 + i)²/2 = 2i/2 = i.
        assertEquals(ComplexNumber.i, ComplexNumber.fromCart(1, 1).divide(ComplexNumber.fromCart(1, -1)));
    }
    
    @Test
    public void zeroDivisorGivesNonFiniteParts() {
        ComplexNumber quotient = ComplexNumber.ONE.divide(ComplexNumber.ZERO);
        assertFalse(Double.isFinite(quotient.getRealPart()));
        assertFalse(Double.isFinite(quotient.getImaginaryPart()));
    }
    
    @Test
    public void oneNumberOperations() {
        ComplexNumber z = ComplexNumber.fromCart(3, 4);
        // 1/(3 + 4i) = (3 - 4i)/25 = 0.12 - 0.16i, and inverse is expected to give the same value.
        assertEquals(ComplexNumber.fromCart(0.12, -0.16), z.reciprocal());
        assertEquals(ComplexNumber.fromCart(0.12, -0.16), z.inverse());
        assertEquals(ComplexNumber.fromCart(0.6, 0.8), z.unit());
        assertEquals(ComplexNumber.fromCart(3, -4), z.conjugate());
        assertEquals(ComplexNumber.fromCart(-3, -4), z.minus());
        assertEquals(5, z.mod(), DELTA);
        assertEquals(25, z.modSquared(), DELTA);
    }
    
    @Test
    public void zeroHasNoUnitAndAnInfiniteReciprocal() {
        assertThrows(IllegalArgumentException.class, () -> ComplexNumber.ZERO.unit());
        assertEquals(Double.POSITIVE_INFINITY, ComplexNumber.ZERO.reciprocal().getRadius());
    }
    
    @Test
    public void powersAndLogarithm() {
        assertEquals(ComplexNumber.real(-1), ComplexNumber.i.power(2));
        assertEquals(ComplexNumber.real(-4), ComplexNumber.imag(2).power(2));
        // i^i = e^(i·log i) = e^(i·iπ/2) = e^(-π/2), which is a real number.
        assertEquals(ComplexNumber.real(Math.exp(-Math.PI/2)), ComplexNumber.i.power(ComplexNumber.i));
        assertEquals(ComplexNumber.imag(Math.PI), ComplexNumber.real(-1).log());
    }
    
    @Test
    public void nthRoots() {
        // The roots must come out in this order, starting at angle 0 and stepping by π/2, because
        // List equality depends on order.
        assertEquals(List.of(ComplexNumber.ONE, ComplexNumber.i, ComplexNumber.real(-1), ComplexNumber.imag(-1)),
                     ComplexNumber.ONE.nthRoots(4));
        assertThrows(IllegalArgumentException.class, () -> ComplexNumber.ONE.nthRoots(0));
    }
    
    @Test
    public void comparesWithinTolerance() {
        ComplexNumber z = ComplexNumber.fromCart(1, 2);
        // A 1e-12 difference counts as equal while 1e-9 does not, so the tolerance lies between
        // them. Equal values must still share a hash code even when reached by different
        // computations.
        assertEquals(z, ComplexNumber.fromCart(1 + 1e-12, 2));
        assertNotEquals(z, ComplexNumber.fromCart(1 + 1e-9, 2));
        assertEquals(z.hashCode(), ComplexNumber.fromCart(1, 2).hashCode());
        assertEquals(ComplexNumber.real(-1).hashCode(), ComplexNumber.i.power(2).hashCode());
        assertTrue(ComplexNumber.fromCart(1e-12, 0).isZero());
        assertFalse(z.isZero());
        assertTrue(ComplexNumber.real(3).isReal());
        assertFalse(z.isReal());
    }
    
    @Test
    public void printsTheSignOutside() {
        // The sign of the imaginary part is printed between the parts, the imaginary magnitude
        // follows i, and both parts use six decimals.
        assertEquals("1.000000 - i2.000000", ComplexNumber.fromCart(1, -2).toString());
        assertEquals("1.000000 + i2.000000", ComplexNumber.fromCart(1, 2).toString());
    }
    
    @Test
    public void wrapsArgIntoPrincipalRange() {
        assertEquals(-Math.PI/2, ComplexNumber.ensureArgIsPrinciple(3*Math.PI/2), DELTA);
        // The range is half-open: -π maps to π, and π stays π.
        assertEquals(Math.PI, ComplexNumber.ensureArgIsPrinciple(-Math.PI), DELTA);
        assertEquals(Math.PI, ComplexNumber.ensureArgIsPrinciple(Math.PI), DELTA);
        // A very large input must still wrap within one second and land in (-π, π].
        double wrapped = assertTimeoutPreemptively(Duration.ofSeconds(1), () -> ComplexNumber.ensureArgIsPrinciple(1e17));
        assertTrue(wrapped > -Math.PI && wrapped <= Math.PI);
    }
}
