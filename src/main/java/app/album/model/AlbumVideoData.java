/*
 * Plain holder for the technical description of an album video, with every value stored as a
 * string: codec, container, colour space, chroma sampling, bit depth, scan type, primaries,
 * transfer characteristics and matrix coefficients. Values are set either all at once through the
 * full constructor or one by one through setters that return this for chaining. Fields are public,
 * so getters and direct access see the same state, and no value is parsed or checked.
 */
package app.album.model;

public class AlbumVideoData {

    //编码格式
    public String encodingFormat;
    //文件格式
    public String fileFormat;
    //色彩空间
    public String colorSpace;
    //色彩采样
    public String chromeSampling;
    //图像位深
    public String bitDepth;
    //扫描类型
    public String scanType;
    //  色彩原色
    public String primaryColor;
    //传输特性
    public String transmissionCharacteristics;
    //矩阵系数
    public String matrixCoefficient;

    /**
     * Leaves every field null, to be filled through the chained setters; MediaItem starts each of
     * its instances from this state.
     */
    public AlbumVideoData() {
    }

    /**
     * Parameters follow the field order exactly, so positional strings must be passed in that
     * sequence; nothing is validated, and null is stored as given.
     */
    public AlbumVideoData(String encodingFormat, String fileFormat, String colorSpace, String chromeSampling, String bitDepth, String scanType, String primaryColor, String transmissionCharacteristics, String matrixCoefficient) {
        this.encodingFormat = encodingFormat;
        this.fileFormat = fileFormat;
        this.colorSpace = colorSpace;
        this.chromeSampling = chromeSampling;
        this.bitDepth = bitDepth;
        this.scanType = scanType;
        this.primaryColor = primaryColor;
        this.transmissionCharacteristics = transmissionCharacteristics;
        this.matrixCoefficient = matrixCoefficient;
    }

    public String getBitDepth() {
        return bitDepth;
    }

    public String getChromeSampling() {
        return chromeSampling;
    }

    public String getColorSpace() {
        return colorSpace;
    }

    public String getEncodingFormat() {
        return encodingFormat;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getMatrixCoefficient() {
        return matrixCoefficient;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getScanType() {
        return scanType;
    }

    public String getTransmissionCharacteristics() {
        return transmissionCharacteristics;
    }

    /**
     * Each setter returns this, so calls can be chained, as in new
     * AlbumVideoData().setBitDepth("8").setScanType(...).
     */
    public AlbumVideoData setBitDepth(String bitDepth) {
        this.bitDepth = bitDepth;
        return this;
    }

    public AlbumVideoData setChromeSampling(String chromeSampling) {
        this.chromeSampling = chromeSampling;
        return this;
    }

    public AlbumVideoData setColorSpace(String colorSpace) {
        this.colorSpace = colorSpace;
        return this;
    }

    public AlbumVideoData setEncodingFormat(String encodingFormat) {
        this.encodingFormat = encodingFormat;
        return this;
    }

    public AlbumVideoData setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
        return this;
    }

    public AlbumVideoData setMatrixCoefficient(String matrixCoefficient) {
        this.matrixCoefficient = matrixCoefficient;
        return this;
    }

    public AlbumVideoData setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
        return this;
    }

    public AlbumVideoData setScanType(String scanType) {
        this.scanType = scanType;
        return this;
    }

    public AlbumVideoData setTransmissionCharacteristics(String transmissionCharacteristics) {
        this.transmissionCharacteristics = transmissionCharacteristics;
        return this;
    }
}
