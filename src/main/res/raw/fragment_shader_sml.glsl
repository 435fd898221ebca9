// GLSL ES 1.00: the texture lit by ambient, diffuse and a specular highlight
precision mediump float;

uniform sampler2D u_texture1;
uniform vec3 u_Camera;
uniform vec3 u_LightPosition;

varying vec3 v_Normal;
varying vec2 v_Texture;

void main() {
    vec3 normal = normalize(v_Normal);
    vec3 light = normalize(u_LightPosition);
    vec3 eye = normalize(u_Camera);
    float diffuse = max(dot(normal, light), 0.0);
    float specular = pow(max(dot(reflect(-light, normal), eye), 0.0), 16.0);
    vec4 color = texture2D(u_texture1, v_Texture);
    gl_FragColor = vec4(color.rgb * (0.3 + 0.7 * diffuse) + vec3(0.5 * specular), color.a);
}
