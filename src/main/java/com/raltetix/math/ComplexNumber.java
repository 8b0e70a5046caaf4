/*
 * Represents a complex number built in either Cartesian or polar form, and works out the other
 * form only when it is asked for. fromCart fills x and y, fromPolar fills the radius and a
 * principal-range angle, and the private from fills both. The getters compute missing parts and
 * cache them on first use. Arithmetic reads values only through these getters and returns new
 * numbers, so callers never depend on which form was stored.
 */
package com.raltetix.math;

import java.util.ArrayList;
import java.util.List;

public class ComplexNumber {

    public static final ComplexNumber ZERO = from(0, 0, 0, 0);
    public static final ComplexNumber ONE = from(1, 0, 1, 0);
    public static final ComplexNumber i = from(0, 1, 1, Math.PI/2);
    public static final ComplexNumber e = from(Math.E, 0, Math.E, 0);
    public static final ComplexNumber PI = from(Math.PI, 0, Math.PI, 0);
    
    private static final double TWO_PI = 2 * Math.PI;
    /**
     * Absolute distance below which equals treats two numbers as the same.
     */
    private static double TOLERANCE = Math.pow(10, -11);
    
    /**
     * Null means not yet known; each getter fills its own field from the other form.
     */
    private Double x, y;
    private Double r, arg;
    
    private ComplexNumber() {}
    
    public double modSquared() {
        return mod() * mod();
    }
    
    public double mod() {
        return getRadius();
    }
    
    /**
     * Inverts the radius and negates the angle, e.g. 2i (radius 2, angle π/2) becomes radius 0.5,
     * angle -π/2, which is -0.5i.
     */
    public ComplexNumber reciprocal() {
        return fromPolar(1 / getRadius(), -getArg());
    }
    
    public ComplexNumber inverse() {
        return reciprocal();
    }
    
    public ComplexNumber conjugate() {
        return fromCart(getRealPart(), -getImaginaryPart());
    }
    
    public ComplexNumber unit() {
        // isZero uses the equals tolerance, so any number closer than 1e-11 to zero is also
        // rejected.
        if (isZero()) throw new IllegalArgumentException("Zero does not have a unit vector.");
        return fromPolar(1, getArg());
    }
    
    public ComplexNumber minus() {
        return fromCart(-getRealPart(), -getImaginaryPart());
    }
    
    public ComplexNumber add(ComplexNumber other) {
        return this.add(other.getRealPart(), other.getImaginaryPart());
    }
    
    public ComplexNumber add(double xIn, double yIn) {
        return fromCart(getRealPart() + xIn, getImaginaryPart() + yIn);
    }
    
    public ComplexNumber subtract(ComplexNumber other) {
        return this.subtract(other.getRealPart(), other.getImaginaryPart());
    }
    
    public ComplexNumber subtract(double xIn, double yIn) {
        return fromCart(getRealPart() - xIn, getImaginaryPart() - yIn);
    }
    
    public ComplexNumber multiply(double constant) {
        return this.multiply(constant, 0);
    }
    
    public ComplexNumber multiply(ComplexNumber other) {
        return this.multiply(other.getRealPart(), other.getImaginaryPart());
    }
    
    /**
     * (a+bi)(c+di) = (ac-bd) + (ad+bc)i; e.g. (1+2i)(3+4i) gives 3-8 = -5 and 4+6 = 10, so -5+10i.
     */
    public ComplexNumber multiply(double xIn, double yIn) {
        return fromCart(getRealPart() * xIn - getImaginaryPart() *yIn,
                        getRealPart() * yIn + xIn * getImaginaryPart());
    }
    
    public ComplexNumber divide(ComplexNumber other) {
        // Multiplying by the conjugate makes the denominator the real |other|²; e.g. (1+2i)/(1+i)
        // gives (1+2i)(1-i) = 3+i, divided by 2 is 1.5+0.5i.
        return this.multiply(other.conjugate()).divide(other.modSquared());
    }
    
    public ComplexNumber divide(double constant) {
        return fromCart(getRealPart() / constant, getImaginaryPart() / constant);
    }
    
    public ComplexNumber power(ComplexNumber powerIn) {
        // Computes exp(powerIn·log(this)); e.g. i^i has log i = iπ/2, and multiplying by i gives
        // -π/2, so the radius is e^(-π/2) ≈ 0.2079 at angle 0.
        ComplexNumber power = powerIn.multiply(log());
        return fromPolar(Math.pow(e.getRealPart(), power.getRealPart()), power.getImaginaryPart());
    }
    
    public ComplexNumber power(double powerIn) {
        // Raises the radius and scales the principal angle, so (-1)^0.5 gives radius 1 at angle
        // π/2, which is i.
        return fromPolar(Math.pow(getRadius(), powerIn), getArg() * powerIn);
    }
    
    public List<ComplexNumber> nthRoots(int n) {
        if (n < 1) throw new IllegalArgumentException("nth-roots of a complex number does not make sense for n < 1.");
        
        double size = Math.pow(getRadius(), 1/(double)n);
        List<ComplexNumber> roots = new ArrayList<>(n);
        for (int k = 0; k < n; k++) {
            // Angles are (arg + 2πk)/n; for 1 with n = 3 these are 0, 2π/3 and 4π/3, and fromPolar
            // wraps the last one to -2π/3.
            roots.add(fromPolar(size, (getArg() + TWO_PI * k)/n));
        }
        
        return roots;
    }
    
    public ComplexNumber log() {
        int n = 0; // TODO - Figure out what this means...
        double arg = getArg() + TWO_PI * n;
        // The real part is ln r and the imaginary part is the principal angle, so log(-1) = iπ.
        return fromCart(Math.log(getRadius()), arg);
    }
    
    public boolean isReal() {
        // This is an exact comparison with no tolerance, so fromPolar(1, Math.PI) is not counted
        // as real, because its sine is tiny but nonzero.
        return this.getImaginaryPart() == 0;
    }
    
    public boolean isZero() {
        return equals(ZERO);
    }
    
    public double getRealPart() {
        if (x == null) x = r * Math.cos(arg);
        return x;
    }
    
    public double getImaginaryPart() {
        if (y == null) y = r * Math.sin(arg);
        return y;
    }
    
    public double getArg() {
        // arg is null only for numbers built by fromCart, so x and y are already set here; atan2
        // keeps the quadrant, e.g. (-1, -1) gives -3π/4.
        if (arg == null) arg = Math.atan2(y, x);
        return arg;
    }
    
    public double getRadius() {
        // For 3+4i this gives sqrt(9+16) = 5.
        if (r == null) r = Math.sqrt(getRealPart() * getRealPart() + getImaginaryPart() * getImaginaryPart());
        return r;
    }
    
    @Override
    public int hashCode() {
        // equals allows a tolerance, and chains of numbers within it reach across the whole plane,
        // so only a constant hash keeps every pair of equal numbers in the same bucket.
        return 0;
    }
    
    @Override
    public String toString() {
        // Negative imaginary parts are printed as a minus sign and a magnitude, e.g. 1-2i prints
        // "1.000000 - i2.000000".
        if (getImaginaryPart() < 0) return String.format("%f - i%f", getRealPart(), -getImaginaryPart());
        else return String.format("%f + i%f", getRealPart(), getImaginaryPart());
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj.getClass() != this.getClass()) return false;
        if (!(obj instanceof ComplexNumber)) return false;
        
        // Because the tolerance is absolute, this equality is not transitive; for example 0 equals
        // 6e-12 and 6e-12 equals 1.2e-11, but 0 does not equal 1.2e-11.
        ComplexNumber other = (ComplexNumber) obj;
        
        // TODO - Allow users to set the 'tolerance' of the equal computation?
        return this.subtract(other).mod() < TOLERANCE;
    }
    
    /**
     * Wraps the angle into (-π, π]. For example, 3π/2 becomes -π/2 and -π becomes π. An infinite
     * angle has no direction and gives NaN.
     */
    public static final double ensureArgIsPrinciple(double arg) {
        // IEEEremainder already leaves the angle within [-π, π], so the loops only move an exact
        // -π up to π; a NaN fails both comparisons and passes straight through.
        arg = Math.IEEEremainder(arg, TWO_PI);
        while(arg > Math.PI) arg = arg - TWO_PI;
        while(arg <= -Math.PI) arg = arg + TWO_PI;
        return arg;
    }
    
    public static ComplexNumber real(double realNum) {
        // A negative value gets its absolute value as radius and an angle of π, e.g. -3 becomes
        // radius 3, angle π.
        return from(realNum, 0, Math.abs(realNum), realNum >= 0 ? 0 : Math.PI);
    }
    
    public static ComplexNumber imag(double imagPart) {
        return from(0, imagPart, Math.abs(imagPart), imagPart == 0 ? 0 : Math.PI/2*Math.signum(imagPart));
    }
    
    public static ComplexNumber fromCart(double x, double y) {
        ComplexNumber cn = new ComplexNumber();
        cn.x = x;
        cn.y = y;
        return cn;
    }
    
    public static ComplexNumber fromPolar(double radius, double theta) {
        // A radius of zero is allowed, and its angle is kept as given after wrapping.
        if (radius < 0) throw new IllegalArgumentException("Radius of a complex number can not be negative.");
        
        ComplexNumber cn = new ComplexNumber();
        cn.r = radius;
        cn.arg = ensureArgIsPrinciple(theta);
        return cn;
    }

    private static ComplexNumber from(double x, double y, double radius, double theta) {
        ComplexNumber cn = fromPolar(radius, theta);
        // Both forms are stored without any check, so the caller must pass a matching radius and
        // angle, as the constants and real/imag do.
        cn.x = x;
        cn.y = y;
        return cn;
    }
}
