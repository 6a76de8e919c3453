package unnamed;

public interface ParamProvider {
    Header findParam(String paramName);

    Header[] getAllParams();

    Params getParams();
}
