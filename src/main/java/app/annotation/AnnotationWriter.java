package app.annotation;

/**
 * Builds one annotation's bytes in reproducableNames; nonSubpackageMethodCount links the next
 * writer, and output is scratch used to reverse that chain while writing.
 */
public final class AnnotationWriter {
    public final RegistrationView data;
    public final boolean felIsInterface;
    public final PresenterCallback fieldOrMethodVisitor;
    public final int insideStaticMap;
    public AnnotationWriter nonSubpackageMethodCount;
    public AnnotationWriter output;
    public final RegistrationView reproducableNames;
    public int size;

    /**
     * offset is where the two-byte value count is patched in parentAnnotation; useNamedValues puts
     * a name index before each value.
     */
    public AnnotationWriter(PresenterCallback constPool, boolean useNamedValues, RegistrationView annotation, RegistrationView parentAnnotation, int offset) {
        this.fieldOrMethodVisitor = constPool;
        this.felIsInterface = useNamedValues;
        this.reproducableNames = annotation;
        this.data = parentAnnotation;
        this.insideStaticMap = offset;
    }

    // Writes a type reference, chosen by its top byte, followed by its type path
    public static void writeTypedValue(int typeRef, RegistrationView typePath, RegistrationView out) {
        // The top byte picks the encoding. Example: typeRef 0x10012300 has target 16, takes the
        // default branch and writes 16 then 0x0123.
        int targetType = typeRef >>> 24;
        if (targetType != 0 && targetType != 1) {
            switch (targetType) {
                case 19:
                case 20:
                case 21:
                    out.putByte(targetType);
                    break;
                case 22:
                    out.putShort(typeRef >>> 16);
                    break;
                default:
                    switch (targetType) {
                        case 71:
                        case 72:
                        case 73:
                        case 74:
                        case 75:
                            out.putInt(typeRef);
                            break;
                        default:
                            out.putByteAndShort(targetType, (typeRef & 0xffff00) >> 8);
                            break;
                    }
                    break;
            }
        } else {
            // Targets 0 and 1 keep the top two bytes: 0x01020000 writes 0x0102.
            out.putShort(typeRef >>> 16);
        }
        // A null path writes one zero byte; otherwise the copy starts at index typePath.length,
        // taking its count byte plus two bytes per step, so 3 steps copy 7 bytes.
        if (typePath == null) {
            out.putByte(0);
        } else {
            byte[] pathData = typePath.data;
            int pathOffset = typePath.length;
            out.putBytes(pathOffset, pathData[pathOffset] * 2 + 1, pathData);
        }
    }

    /**
     * Sums content bytes of this writer and all writers after it in the chain; the count and
     * length headers that write adds are excluded.
     */
    public final int computeSize() {
        int i = 0;
        AnnotationWriter annotationWriter = this;
        while (annotationWriter != null) {
            i += annotationWriter.reproducableNames.length;
            annotationWriter = annotationWriter.nonSubpackageMethodCount;
        }
        return i;
    }

    public final void write(RegistrationView out) {
        AnnotationWriter annotationWriter = this;
        int i = 2;
        AnnotationWriter previous = null;
        int count = 0;
        while (annotationWriter != null) {
            count++;
            i += annotationWriter.reproducableNames.length;
            // Counts are patched before any bytes are copied, so the copied bytes carry final
            // values.
            annotationWriter.updateLength();
            // Reverses the chain through output, so the later loop emits the last-linked writer
            // first and this one last.
            annotationWriter.output = previous;
            AnnotationWriter next = annotationWriter.nonSubpackageMethodCount;
            previous = annotationWriter;
            annotationWriter = next;
        }
        out.putInt(i);
        out.putShort(count);
        AnnotationWriter current = previous;
        while (current != null) {
            RegistrationView registrationView = current.reproducableNames;
            out.putBytes(0, registrationView.length, registrationView.data);
            current = current.output;
        }
    }

    /**
     * Entries before constantPoolOffset are skipped. Size is 1 count byte plus, per entry, 2 bytes
     * and its content: a 10-byte entry and a null one give 15.
     */
    public static void writeAll(AnnotationWriter[] annotationWriters, int constantPoolOffset, RegistrationView out) {
        int totalSize = 1;
        for (int i = constantPoolOffset; i < annotationWriters.length; i++) {
            totalSize += 2;
            // A null entry still costs 2 bytes and is written with a zero count.
            totalSize += annotationWriters[i] == null ? 0 : annotationWriters[i].computeSize();
        }
        out.putInt(totalSize);
        out.putByte(annotationWriters.length - constantPoolOffset);
        for (int i2 = constantPoolOffset; i2 < annotationWriters.length; i2++) {
            AnnotationWriter annotationWriter = annotationWriters[i2];
            AnnotationWriter previous = null;
            int count = 0;
            while (annotationWriter != null) {
                count++;
                annotationWriter.updateLength();
                annotationWriter.output = previous;
                AnnotationWriter next = annotationWriter.nonSubpackageMethodCount;
                previous = annotationWriter;
                annotationWriter = next;
            }
            out.putShort(count);
            while (previous != null) {
                RegistrationView registrationView = previous.reproducableNames;
                out.putBytes(0, registrationView.length, registrationView.data);
                previous = previous.output;
            }
        }
    }

    /**
     * Each call adds one to size, even for an array. Tags are ASCII, e.g. 115 's' for strings and
     * 91 '[' for arrays.
     */
    public final void visit(Object value, String name) {
        this.size++;
        if (this.felIsInterface) {
            this.reproducableNames.putShort(this.fieldOrMethodVisitor.addUtf8(name));
        }
        if (value instanceof String) {
            this.reproducableNames.putByteAndShort(115, this.fieldOrMethodVisitor.addUtf8((String) value));
        } else if (value instanceof Byte) {
            this.reproducableNames.putByteAndShort(66, this.fieldOrMethodVisitor.addInteger(((Byte) value).byteValue()).index);
        } else if (value instanceof Boolean) {
            this.reproducableNames.putByteAndShort(90, this.fieldOrMethodVisitor.addInteger(((Boolean) value).booleanValue() ? 1 : 0).index);
        } else if (value instanceof Character) {
            this.reproducableNames.putByteAndShort(67, this.fieldOrMethodVisitor.addInteger(((Character) value).charValue()).index);
        } else if (value instanceof Short) {
            this.reproducableNames.putByteAndShort(83, this.fieldOrMethodVisitor.addInteger(((Short) value).shortValue()).index);
        } else if (value instanceof Descriptor) {
            this.reproducableNames.putByteAndShort(99, this.fieldOrMethodVisitor.addUtf8(((Descriptor) value).getDescriptor()));
        } else if (value instanceof byte[]) {
            byte[] byteArray = (byte[]) value;
            // Arrays write '[' and the element count, then one tagged value per element; an empty
            // array writes only that header.
            this.reproducableNames.putByteAndShort(91, byteArray.length);
            for (byte element : byteArray) {
                this.reproducableNames.putByteAndShort(66, this.fieldOrMethodVisitor.addInteger(element).index);
            }
        } else if (value instanceof boolean[]) {
            boolean[] booleanArray = (boolean[]) value;
            this.reproducableNames.putByteAndShort(91, booleanArray.length);
            for (boolean element : booleanArray) {
                this.reproducableNames.putByteAndShort(90, this.fieldOrMethodVisitor.addInteger(element ? 1 : 0).index);
            }
        } else if (value instanceof short[]) {
            short[] shortArray = (short[]) value;
            this.reproducableNames.putByteAndShort(91, shortArray.length);
            for (short element : shortArray) {
                this.reproducableNames.putByteAndShort(83, this.fieldOrMethodVisitor.addInteger(element).index);
            }
        } else if (value instanceof char[]) {
            char[] charArray = (char[]) value;
            this.reproducableNames.putByteAndShort(91, charArray.length);
            for (char element : charArray) {
                this.reproducableNames.putByteAndShort(67, this.fieldOrMethodVisitor.addInteger(element).index);
            }
        } else if (value instanceof int[]) {
            int[] intArray = (int[]) value;
            this.reproducableNames.putByteAndShort(91, intArray.length);
            for (int element : intArray) {
                this.reproducableNames.putByteAndShort(73, this.fieldOrMethodVisitor.addInteger(element).index);
            }
        } else if (value instanceof long[]) {
            long[] longArray = (long[]) value;
            this.reproducableNames.putByteAndShort(91, longArray.length);
            for (long element : longArray) {
                this.reproducableNames.putByteAndShort(74, this.fieldOrMethodVisitor.addLong(element).index);
            }
        } else if (value instanceof float[]) {
            float[] floatArray = (float[]) value;
            this.reproducableNames.putByteAndShort(91, floatArray.length);
            for (float element : floatArray) {
                this.reproducableNames.putByteAndShort(70, this.fieldOrMethodVisitor.addFloat(element).index);
            }
        } else if (value instanceof double[]) {
            double[] doubleArray = (double[]) value;
            this.reproducableNames.putByteAndShort(91, doubleArray.length);
            for (double element : doubleArray) {
                this.reproducableNames.putByteAndShort(68, this.fieldOrMethodVisitor.addDouble(element).index);
            }
        } else {
            ConstantRef constant = this.fieldOrMethodVisitor.addConstant(value);
            // Maps the constant's tag to its element value tag
            String str = ".s.IFJDCS";
            // Indexes the tag into the string: tag 5 gives 'J', tags 0 and 2 give '.', and a tag
            // above 8 throws StringIndexOutOfBoundsException.
            this.reproducableNames.putByteAndShort(str.charAt(constant.tag), constant.index);
        }
    }

    /**
     * Writes '[' with a zero count placeholder; the returned unnamed writer appends to this same
     * vector and patches that placeholder, so finish it before visiting more values here.
     */
    public final AnnotationWriter visitArray(String name) {
        this.size++;
        if (this.felIsInterface) {
            this.reproducableNames.putShort(this.fieldOrMethodVisitor.addUtf8(name));
        }
        this.reproducableNames.putByteAndShort(91, 0);
        return new AnnotationWriter(this.fieldOrMethodVisitor, false, this.reproducableNames, this.reproducableNames, this.reproducableNames.length - 2);
    }

    // Stores the number of written values at the reserved offset of the parent vector
    public final void updateLength() {
        RegistrationView registrationView = this.data;
        if (registrationView != null) {
            byte[] bytes = registrationView.data;
            int count = this.size;
            int offset = this.insideStaticMap;
            // Big-endian, keeping only the low 16 bits: 300 gives 0x01 0x2C, 65536 gives 0 0. Null
            // data makes this a no-op.
            bytes[offset] = (byte) (count >>> 8);
            bytes[offset + 1] = (byte) count;
        }
    }
}
